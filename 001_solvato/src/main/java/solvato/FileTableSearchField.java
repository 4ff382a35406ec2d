/*
 * Search field that passes the given file table to SearchTextField and keeps a reference to the
 * toolbar panel.
 */
package solvato;

class FileTableSearchField
	extends SearchTextField
{

	public void updateUI()
	{
		super.updateUI();
	}

	final BrowserToolbarPanel panel;

	FileTableSearchField(BrowserToolbarPanel browsertoolbarpanel, FileTable filetable)
	{
		super(filetable);
		panel = browsertoolbarpanel;
	}
}
