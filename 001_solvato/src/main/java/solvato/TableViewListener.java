/*
 * Reacts to the table toggle: when it becomes selected, it stores view 0 in SystemPreferences and
 * tells the FilePanel to show its table view; deselect events do nothing.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableViewListener
	implements ItemListener
{

	public void itemStateChanged(ItemEvent e)
	{
		if(panel.tableViewButton.isSelected())
		{
			SystemPreferences.getInstance().setFilePaneView(0);
			view.showTableView();
		}
	}

	final FilePanel view;
	final BrowserToolbarPanel panel;

	TableViewListener(BrowserToolbarPanel browsertoolbarpanel, FilePanel filepanel)
	{
		panel = browsertoolbarpanel;
		view = filepanel;
	}
}
