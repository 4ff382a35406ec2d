/*
 * Button listener that, on any action, asks the owning SearchPanel to clear its text field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DebugActionListener implements ActionListener
{
	final SearchPanel owner;

	DebugActionListener( SearchPanel searchPanel )
	{
		this.owner = searchPanel;
	}

	public void actionPerformed( ActionEvent e )
	{
		owner.clearText();
	}
}
