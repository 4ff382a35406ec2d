package solvato;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.Scrollable;
import javax.swing.tree.TreePath;

/**
 * An abstract base class for trees showing {@link File}s.
 *
 */
public abstract class AbstractFileTree extends BaseTree implements Scrollable {

    protected Logger logger = Logger.getLogger(getClass().getName());
    protected ExplorerPanel context;
    protected TreeExpandListener listener;

    public abstract void reload();

    public abstract void collapseAll();
    public abstract void expandAll();

    /**
     * Subclasses supply the root file, the model and the expand and collapse behaviour.
     */
    protected AbstractFileTree(ExplorerPanel context) {
        this.context = context;
    }

    public abstract File getRootFile();
    public abstract void refreshModel();

    /**
     * Selects the given {@code path} in this view.
     * @param path A {@link javax.swing.tree.TreePath} to select.
     *
     */
    public void selectPath(TreePath path) {
        setSelectionPath(path);
    }

    /**
     * Returns the currently selected {@link FileTreeNode}.
     * If more than one node is selected only the first node
     * will be returned.
     * @return The selected node or {@code null} if no node is selected.
     */
    public FileTreeNode getSelectedNode() {
        FileTreeNode node = null;
        // With several nodes selected, this is the first selected path.
        TreePath path = getSelectionPath();

        if (path != null) {
            // Every selected node must be a FileTreeNode, otherwise the cast throws.
            node = (FileTreeNode) path.getLastPathComponent();
        }
        return node;
    }

    /**
     * Returns the currently selected {@link FileTreeNode}s.
     * @return The selected nodes, or {@code null} if no node is selected.
     */
    public FileTreeNode[] getSelectedNodes() {

        FileTreeNode nodes[] = null;
        int i = 0;
        TreePath[] paths = getSelectionPaths();

        if (paths != null) {
            // One entry per selected path, in the order getSelectionPaths returns them.
            nodes = new FileTreeNode[paths.length];
            for (TreePath path : paths) {
                nodes[i] = (FileTreeNode) path.getLastPathComponent();
                i++;
            }
        }
        return nodes;
    }

    public void refresh() {
        // Refreshing reopens the panel's address instead of reloading this tree directly.
        context.openAddressFile();
    }

    public void openRootFile() {
        FileOpener.open(getRootFile());
    }

    public void refreshUi() {
        // The theme background is set after updateUI so it replaces what the look and feel
        // installed.
        super.updateUI();

        this.setBackground(ThemeColors.treeBackground);
    }
}
