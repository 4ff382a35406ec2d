/*
 * Worker started by DiscTree.refreshModel. Off the event thread it updates the address bar when a
 * node is current and reloads the file list, logging failures; done then clears the focused node
 * and repaints.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class DiscTreeLoader extends SwingWorker {
    final DiscTree tree;

    DiscTreeLoader(DiscTree tree) {
        this.tree = tree;
    }

    protected Object doInBackground() {
        try {
            if (ExplorerPanel.currentNode != null) {
            	tree.context.updateAddressBar();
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
