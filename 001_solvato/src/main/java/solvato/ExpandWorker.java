/*
 * Loads a tree node's children off the event thread, logging any failure. When done, it tells the
 * model of a DiscTree view that the node's structure changed, then clears the focused node that
 * TreeExpandListener set before starting it.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingworker.SwingWorker;

class ExpandWorker extends SwingWorker {

    final TreeNodeBase node;
    final TreeExpandListener listener;

    ExpandWorker(TreeExpandListener listener, TreeNodeBase node) {
        this.listener = listener;
        this.node = node;
    }

    @Override
    protected Object doInBackground() {
        try {
            node.loadChildren();
        }
        catch (Throwable e) {
            listener.logger.log(Level.WARNING, "", e);
        }
        return true;
    }

    @Override
    protected void done() {

        if (listener.view instanceof DiscTree) {
            ((DefaultTreeModel) listener.view.getModel()).nodeStructureChanged(node);
        }

        // Cleared whether or not the load succeeded, since doInBackground catches every failure.
        listener.context.setFocusedNode(null);
    }
}
