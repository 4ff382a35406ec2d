/*
 * Expansion listener that, after any node expands, selects the shared ExplorerPanel.currentNode
 * again by building its path up to the model root.
 */
package solvato;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeExpansionSelector
	implements TreeExpansionListener
{

	TreeExpansionSelector(AbstractFileTree tree)
	{
		this.tree = tree;
	}

	public void treeExpanded(TreeExpansionEvent event)
	{
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		if(ExplorerPanel.currentNode != null)
		{
			// getPathToRoot walks up the node's parents, so currentNode needs to belong to this
			// tree's model for the path to match a row.
			TreePath path = new TreePath(model.getPathToRoot(ExplorerPanel.currentNode));
			tree.setSelectionPath(path);
		}
	}

	public void treeCollapsed(TreeExpansionEvent event)
	{
	}

	private AbstractFileTree tree;
}
