package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A {@link TreeWillExpandListener} which loads a node's contents in a SwingWorker or directly.
 */
public class TreeExpandListener implements TreeWillExpandListener {

    AbstractFileTree view;
    ExplorerPanel context;
    Logger logger = Logger.getLogger(getClass().getName());
    /**
     * True by default. When false, loading runs on the thread delivering the expansion event and
     * blocks it until done.
     */
    private boolean asyncExpand = true;


    public boolean getAsyncExpand() {
        return asyncExpand;
    }

    public void setAsyncExpand(boolean asyncExpand) {
        this.asyncExpand = asyncExpand;
    }

    /**
     * Creates a new listener.
     *
     * @param context the panel that is told which node is being loaded
     * @param view the tree this listener belongs to
     */
    public TreeExpandListener(ExplorerPanel context, AbstractFileTree view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the children of {@code node} in a background worker.
     *
     * @param node A {@link TreeNodeBase} of the view.
     */
    public void expandInBackground(TreeNodeBase node) {
        // The focused node is set before the worker starts, and ExpandWorker clears it in done.
        SwingWorker worker = new ExpandWorker(this, node);
        context.setFocusedNode(node);
        worker.execute();
    }

    /**
     * Loads children on the calling thread. Failures are only logged, and the focused node is
     * cleared afterwards either way.
     */
    public void expandNow(TreeNodeBase node) {
        context.setFocusedNode(node);
        try {
            node.loadChildren();
        }
        catch (Throwable e) {
            logger.log(Level.WARNING, "", e);
        }
        context.setFocusedNode(null);
    }

    /**
     * Invoked when a tree is about to be expanded. If the children of the node
     * are not loaded yet, they are loaded either in the background or directly,
     * depending on {@link #getAsyncExpand()}.
     *
     * @param event A {@link javax.swing.event.TreeExpansionEvent} which is fired when the tree shall expand
     */
    public void treeWillExpand(TreeExpansionEvent event) {

        // Every node in the tree must be a TreeNodeBase, otherwise the cast throws.
        TreeNodeBase node = (TreeNodeBase) event.getPath().getLastPathComponent();

        // Nodes already loaded are not loaded again. Expansion is never vetoed, so background
        // loading can finish after the node is shown open.
        if (!node.isLoaded()) {
            if (asyncExpand) {
                expandInBackground(node);
            } else {
                expandNow(node);
            }
        }
    }

    /**
     * Collapsing needs no work.
     */
    public void treeWillCollapse(TreeExpansionEvent event) {
    }
}
