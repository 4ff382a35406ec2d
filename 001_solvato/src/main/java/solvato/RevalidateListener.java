/*
 * Button listener that revalidates the owning MultiSplitPanel's split pane, which forces a new
 * layout pass on demand.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevalidateListener implements ActionListener
{
	final MultiSplitPanel owner;

	RevalidateListener( MultiSplitPanel multiSplitPanel )
	{
		this.owner = multiSplitPanel;
	}

	public void actionPerformed( ActionEvent e )
	{
		owner.splitPane.revalidate();
	}
}
