/*
 * Gives a StripedTree shortcuts to collapse or expand every node. On Mac, Meta with '-' or '+' is
 * handled in keyPressed; elsewhere, Control with '-' or '+' is handled in keyTyped.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyAdapter extends KeyAdapter {
	final StripedTree tree;

	TreeKeyAdapter(StripedTree tree) {
		this.tree = tree;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (LookAndFeelUtil.isMac()) {
			if (e.getKeyChar() == '-' && e.isMetaDown()) {
				tree.collapseAll();
			}
			if (e.getKeyChar() == '+' && e.isMetaDown()) {
				tree.expandAll();
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		if (!LookAndFeelUtil.isMac()) {
			if (e.getKeyChar() == '-' && e.isControlDown()) {
				tree.collapseAll();
			}
			if (e.getKeyChar() == '+' && e.isControlDown()) {
				tree.expandAll();
			}
		}
	}
}
