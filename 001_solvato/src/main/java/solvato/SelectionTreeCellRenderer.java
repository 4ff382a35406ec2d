/*
 * Tree cell renderer without folder or leaf icons that draws text in black, on the
 * Tree.selectionBackground color when a row is selected. That color is read from UIManager for
 * each selected cell, so when TreeFocusListener swaps the key, the new color appears on the next
 * repaint.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class SelectionTreeCellRenderer extends DefaultTreeCellRenderer
{
	private String text = "";
	private boolean flag;
	private Locale locale;
	private ImageIcon icon;
	final TreePanel owner;

	public SelectionTreeCellRenderer( TreePanel treePanel )
	{
		super();
		this.owner = treePanel;
		setClosedIcon( null );
		setOpenIcon( null );
		setLeafIcon( null );
	}

	/**
	 * updateUI resets the colors from the UI defaults, so the black and blue overrides must come
	 * after it.
	 */
	public void refreshColors()
	{
		super.updateUI();
		setTextNonSelectionColor( Color.black );
		setTextSelectionColor( Color.black );
		setBackgroundNonSelectionColor( Color.blue );
	}

	@Override
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		// hasFocus is passed as false, so the default renderer never draws its focus border around
		// a cell.
		JLabel label = (JLabel) super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, false );
		if ( sel )
		{
			if ( tree.hasFocus() )
			{
				label.setForeground( Color.black );
				System.out.println( "UIManager.getColor(\"Tree.selectionBackground\") = " + UIManager.getColor( "Tree.selectionBackground" ) );
				// Setting the selection background after the super call still takes effect,
				// because the label paints its background later, when it is painted.
				setBackgroundSelectionColor( UIManager.getColor( "Tree.selectionBackground" ) );
			}
			else
			{
				setBackgroundSelectionColor( UIManager.getColor( "Tree.selectionBackground" ) );
				label.setForeground( Color.black );
			}
		}
		node.getUserObject();
		return label;
	}
}
