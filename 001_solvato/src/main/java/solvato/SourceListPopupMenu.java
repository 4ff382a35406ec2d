/*
 * Popup menu whose items are built by ComponentStyler from the definition at the given key, with
 * this object as their action listener. actionPerformed matches each item's action command by
 * string to a controller call on the current node; an unknown command does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class SourceListPopupMenu extends JPopupMenu implements ActionListener {
	private DiscTree tree;
	private ExplorerPanel controller;

	public SourceListPopupMenu(ExplorerPanel controller, DiscTree tree) {
		this.controller = controller;
		this.tree = tree;
		ComponentStyler styler = ComponentStyler.getInstance();
		// Passing this as the listener routes every generated item to actionPerformed below.
		styler.buildPopupMenu("musicexplorer/tree/itunes/popupmenu", this, this);
	}

	public void actionPerformed(ActionEvent actionevent) {
		String command = actionevent.getActionCommand();
		if ("add_to_favorites".equals(command)) {
			controller.addCurrentToFavorites();
		} else if ("add_to_search".equals(command)) {
			controller.reindexCurrentNode();
		} else if ("remove_from_search".equals(command)) {
			controller.unindexCurrentNode();
		} else if ("rescan_for_search".equals(command)) {
		}
	}
}
