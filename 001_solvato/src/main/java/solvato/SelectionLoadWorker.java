package solvato;

import java.io.File;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class SelectionLoadWorker extends SwingWorker
{

	/**
	 * Runs off the event thread. Returns false for no selection, a file node or any failure. A
	 * node that is not an ITunesNode fails the cast and is logged as a warning.
	 */
	protected Object doInBackground()
	{
		try
		{
			ExplorerPanel.currentNode = (TreeNodeBase)owner.tree.getLastSelectedPathComponent();
			if(ExplorerPanel.currentNode == null)
				return Boolean.valueOf(false);
			if(ExplorerPanel.currentNode instanceof FileTreeNode)
				return Boolean.valueOf(false);
			node = (ITunesNode)ExplorerPanel.currentNode;
			item = (PlaylistSourceItem)node.getUserObject();
			owner.controller.setCurrentFile((File)null);
			owner.controller.setFocusedNode(node);
			item.setLoading(true);
			owner.tree.repaint();
			if(ExplorerPanel.currentNode != null)
				owner.controller.clearAddressIfRoot();
			owner.controller.getFileTable().refresh(false);
			loaded = true;
			return Boolean.valueOf(true);
		}
		catch(Throwable t)
		{
			owner.logger.log(Level.WARNING, "", t);
		}
		return Boolean.valueOf(false);
	}

	/**
	 * Runs on the event thread after doInBackground. It clears the focused node and the loading
	 * flag only when the load completed.
	 */
	protected void done()
	{
		if(loaded)
		{
			owner.controller.setFocusedNode(null);
			if(item != null)
				item.setLoading(false);
			owner.tree.repaint();
		}
	}

	private ITunesNode node;
	private PlaylistSourceItem item;
	boolean loaded;
	final TreeSelectionLoader owner;

	SelectionLoadWorker(TreeSelectionLoader loader)
	{
		super();
		node = null;
		item = null;
		loaded = false;
		owner = loader;
	}
}
