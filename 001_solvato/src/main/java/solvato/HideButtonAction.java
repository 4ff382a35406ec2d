/*
 * Close action for a SourceButton. When triggered, it only hides that button, which stays in its
 * parent and its group.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideButtonAction extends AbstractAction
{
	final SourceButton button;
	final ToggleGroupPanel owner;

	HideButtonAction( ToggleGroupPanel toggleGroupPanel, SourceButton button )
	{
		this.owner = toggleGroupPanel;
		this.button = button;
	}

	public void actionPerformed( ActionEvent e )
	{
		button.setVisible( false );
	}
}
