package solvato;

/**
 * Search field for the browser toolbar, built on the given file table.
 */
class FileTableView
	extends SearchTextField
{

	public void updateUI()
	{
		super.updateUI();
	}

	final BrowserToolbarPanel panel;

	FileTableView(BrowserToolbarPanel browsertoolbarpanel, FileTable filetable)
	{
		super(filetable);
		panel = browsertoolbarpanel;
	}
}
