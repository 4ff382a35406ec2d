/*
 * Worker started by ITunesTree.refreshModel. doInBackground repaints and reloads the panel's file
 * list, logging any failure and returning false; done clears the focused node and repaints again.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class ITunesTreeLoader extends SwingWorker {
	final ITunesTree tree;

	ITunesTreeLoader(ITunesTree tree) {
		this.tree = tree;
	}

	protected Object doInBackground() {
		try {
			tree.repaint();
			if (ExplorerPanel.currentNode != null) {
			}
			tree.context.refreshFileList(false);
			return true;
		} catch (Throwable t) {
			tree.logger.log(Level.WARNING, "", t);
			return false;
		}
	}

	protected void done() {
		tree.context.setFocusedNode(null);
		tree.repaint();
	}

}
