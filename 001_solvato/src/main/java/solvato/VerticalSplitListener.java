/*
 * Reacts to the vertical split toggle: when it becomes selected, it calls setRowLayout(false) on
 * the explorer panel, and it ignores the deselect event that comes when the horizontal toggle is
 * chosen.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VerticalSplitListener
	implements ItemListener
{

	public void itemStateChanged(ItemEvent e)
	{
		if(panel.verticalSplitButton.isSelected())
			controller.setRowLayout(false);
	}

	final ExplorerPanel controller;
	final BrowserToolbarPanel panel;

	VerticalSplitListener(BrowserToolbarPanel browsertoolbarpanel, ExplorerPanel musicexplorerframe)
	{
		panel = browsertoolbarpanel;
		controller = musicexplorerframe;
	}
}
