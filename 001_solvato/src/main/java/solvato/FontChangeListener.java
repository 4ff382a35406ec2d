/*
 * Recomputes the StripedTree's row height each time its "font" property changes, as registered in
 * the StripedTree constructor.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FontChangeListener implements PropertyChangeListener {
	final StripedTree tree;

	FontChangeListener(StripedTree tree) {
		this.tree = tree;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		tree.updateRowHeight();
	}
}
