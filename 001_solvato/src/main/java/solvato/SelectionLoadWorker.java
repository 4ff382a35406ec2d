package solvato;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

class SelectionLoadWorker extends SwingWorker
{

	/**
	 * Every step reads or changes Swing state, so the worker thread hands them all to the event
	 * thread and waits. Returns false for no selection, a file node or any failure. A node that is
	 * not an ITunesNode fails the cast and is logged as a warning.
	 */
	protected Object doInBackground() throws Exception
	{
		FutureTask load = new FutureTask(new Callable()
		{
			public Object call()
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
					owner.controller.setCurrentFile(null);
					owner.controller.setFocusedNode(node);
					item.setLoading(true);
					loaded = true;
					owner.tree.repaint();
					if(ExplorerPanel.currentNode != null)
						owner.controller.clearAddressIfRoot();
					owner.controller.getFileTable().refresh(false);
					return Boolean.valueOf(true);
				}
				catch(Throwable t)
				{
					owner.logger.log(Level.WARNING, "", t);
				}
				return Boolean.valueOf(false);
			}
		});
		SwingUtilities.invokeAndWait(load);
		return load.get();
	}

	/**
	 * Runs on the event thread after doInBackground. It clears the focused node and the loading
	 * flag only when the load set them.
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
