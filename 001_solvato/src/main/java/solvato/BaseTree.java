package solvato;

import java.io.File;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A source tree of the explorer: it builds its model on the first populate (initTree), not in its
 * constructor.
 */
public abstract class BaseTree extends JTree {

	protected boolean loaded = false;
	private boolean populated = false;

	protected BaseTree() {
		super(new DefaultMutableTreeNode());
	}

	/** Builds the tree's model; called once by populate. */
	protected void initTree() {
	}

	public abstract void refreshModel();

	public abstract void collapseAll();

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isPopulated() {
		return populated;
	}

	/**
	 * Builds the tree, then runs the given steps in order.
	 */
	public void populate(Runnable... after) {
		initTree();
		populated = true;
		loaded = true;
		for (Runnable step : after)
			step.run();
	}

	/** Scrolls the selected row into view. */
	public void updateSelection() {
		TreePath path = getSelectionPath();
		if (path != null)
			scrollPathToVisible(path);
	}

	/**
	 * The deepest node already in the tree whose file holds every file of the list (Files or
	 * items with a tag's file), or null when none does.
	 */
	public TreeNode findCommonAncestor(List list) {
		TreeNode node = (TreeNode) getModel().getRoot();
		if (!(node instanceof TreeNodeBase) || list == null || list.isEmpty())
			return null;
		if (!containsAll((TreeNodeBase) node, list))
			return null;
		boolean deeper = true;
		while (deeper) {
			deeper = false;
			for (int i = 0; i < node.getChildCount(); i++) {
				TreeNode child = node.getChildAt(i);
				if (child instanceof TreeNodeBase && containsAll((TreeNodeBase) child, list)) {
					node = child;
					deeper = true;
					break;
				}
			}
		}
		return node;
	}

	private static boolean containsAll(TreeNodeBase node, List list) {
		File folder = node.getFile();
		if (folder == null)
			return false;
		String prefix = folder.getAbsolutePath();
		for (Object item : list) {
			File file = item instanceof TrackEntry ? ((TrackEntry) item).getTag().getFile() : (File) item;
			String path = file.getAbsolutePath();
			if (!path.equals(prefix) && !path.startsWith(prefix.endsWith(File.separator) ? prefix : prefix + File.separator))
				return false;
		}
		return true;
	}
}
