/*
 * Reacts to the horizontal split toggle: when it becomes selected, it calls setRowLayout(true) on
 * the explorer panel, and it ignores the deselect event that comes when the vertical toggle is
 * chosen.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HorizontalSplitListener
	implements ItemListener
{

	public void itemStateChanged(ItemEvent e)
	{
		if(panel.horizontalSplitButton.isSelected())
			controller.setRowLayout(true);
	}

	final ExplorerPanel controller;
	final BrowserToolbarPanel panel;

	HorizontalSplitListener(BrowserToolbarPanel browsertoolbarpanel, ExplorerPanel explorerPanel)
	{
		panel = browsertoolbarpanel;
		controller = explorerPanel;
	}
}
