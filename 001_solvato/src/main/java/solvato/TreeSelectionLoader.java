/*
 * Holds the tree, controller and logger that SelectionLoadWorker reads through it. valueChanged
 * only refreshes the tree model. loadSelection cancels any earlier worker with interruption before
 * starting a new one, so the latest call's worker replaces the previous one.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.jdesktop.swingworker.SwingWorker;

public class TreeSelectionLoader
	implements TreeSelectionListener
{

	public TreeSelectionLoader(ExplorerPanel controller, AbstractFileTree tree)
	{
		logger = Logger.getLogger(getClass().getName());
		this.controller = controller;
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		tree.refreshModel();
	}

	public void loadSelection(TreeSelectionEvent treeselectionevent)
	{
		if(worker != null)
			worker.cancel(true);
		worker = new SelectionLoadWorker(this);
		worker.execute();
	}

	AbstractFileTree tree;
	private SwingWorker worker;
	ExplorerPanel controller;
	Logger logger;
}
