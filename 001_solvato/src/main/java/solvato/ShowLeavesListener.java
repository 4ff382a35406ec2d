/*
 * Button listener that shows two named leaves of the owning MultiSplitPanel's split pane again,
 * with floating dividers off, then revalidates; it is the counterpart of HideLeavesListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;

class ShowLeavesListener implements ActionListener
{
	final Leaf leaf1;
	final Leaf leaf2;
	final MultiSplitPanel owner;

	ShowLeavesListener( MultiSplitPanel multiSplitPanel, Leaf leaf1, Leaf leaf2 )
	{
		this.owner = multiSplitPanel;
		this.leaf1 = leaf1;
		this.leaf2 = leaf2;
	}

	public void actionPerformed( ActionEvent e )
	{
		owner.splitPane.getMultiSplitLayout().setFloatingDividers( false );
		MultiSplitLayout layout = owner.splitPane.getMultiSplitLayout();
		layout.displayNode( leaf1.getName(), true );
		layout.displayNode( leaf2.getName(), true );
		// Without this revalidate the restored leaves stay absent until some later layout pass.
		owner.splitPane.revalidate();
	}
}
