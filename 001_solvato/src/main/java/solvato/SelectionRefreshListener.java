/*
 * Tree selection listener that answers every selection change by asking the tree to refresh its
 * model; it keeps the controller and a logger but loads nothing itself.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectionRefreshListener implements TreeSelectionListener {

	private AbstractFileTree tree;
	private ExplorerPanel controller;
	private Logger logger;

	public SelectionRefreshListener(ExplorerPanel controller, AbstractFileTree tree) {
		this.logger = Logger.getLogger(getClass().getName());
		this.controller = controller;
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent event) {
		tree.refreshModel();
	}

}
