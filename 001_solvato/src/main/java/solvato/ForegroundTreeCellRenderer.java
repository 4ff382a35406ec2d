/*
 * Tree cell renderer that keeps the default label but colors its text from the tree and removes
 * the label border. Selected rows get the StripedTree's selection foreground and other rows get
 * the tree's normal foreground.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class ForegroundTreeCellRenderer extends DefaultTreeCellRenderer
{
	final TreePanel owner;

	ForegroundTreeCellRenderer( final TreePanel treePanel )
	{
		this.owner = treePanel;
	}

	@Override
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		JLabel label = (JLabel) super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
		// This cast means the renderer may only be installed on a StripedTree, since any other
		// tree throws ClassCastException here.
		StripedTree stripedTree = (StripedTree) tree;
		if ( sel )
			label.setForeground( stripedTree.getSelectionForeground() );
		else
			label.setForeground( tree.getForeground() );
		label.setBorder( null );
		return label;
	}
}
