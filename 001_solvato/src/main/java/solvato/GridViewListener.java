/*
 * Reacts to the grid toggle: when it becomes selected, it stores view 1 in SystemPreferences and
 * tells the FilePanel to show its list view; deselect events do nothing.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridViewListener
	implements ItemListener
{

	public void itemStateChanged(ItemEvent e)
	{
		if(panel.gridViewButton.isSelected())
		{
			SystemPreferences.getInstance().setFilePaneView(1);
			view.showListView();
		}
	}

	final FilePanel view;
	final BrowserToolbarPanel panel;

	GridViewListener(BrowserToolbarPanel browsertoolbarpanel, FilePanel filepanel)
	{
		panel = browsertoolbarpanel;
		view = filepanel;
	}
}
