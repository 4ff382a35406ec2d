/*
 * On every click, replaces the tree selection with the path of the row closest to the click, so a
 * click beside or below the rows still selects the nearest row.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public class TreeClickSelector extends MouseAdapter {

	private DiscTree tree;

	public TreeClickSelector(DiscTree tree) {
		this.tree = tree;
	}

	public void mouseClicked(MouseEvent mouseevent) {
		TreePath treepath = tree.getClosestPathForLocation(mouseevent.getX(),
		  mouseevent.getY());
		// Clearing first makes the result a single path even when the tree allows several.
		tree.clearSelection();
		tree.addSelectionPath(treepath);
	}
}
