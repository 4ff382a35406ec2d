/*
 * Reacts to the cover flow toggle: when it becomes selected, it stores view 2 in SystemPreferences
 * and tells the FilePanel to show cover flow; deselect events do nothing.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CoverFlowViewListener
	implements ItemListener
{

	public void itemStateChanged(ItemEvent e)
	{
		if(panel.coverFlowButton.isSelected())
		{
			SystemPreferences.getInstance().setFilePaneView(2);
			view.showCoverFlow();
		}
	}

	final FilePanel view;
	final BrowserToolbarPanel panel;

	CoverFlowViewListener(BrowserToolbarPanel browsertoolbarpanel, FilePanel filepanel)
	{
		panel = browsertoolbarpanel;
		view = filepanel;
	}
}
