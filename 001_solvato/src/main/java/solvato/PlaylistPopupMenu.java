/*
 * Right-click menu for the explorer's folder tree, one shared instance built on DiscPopupMenu with
 * the explorer as its target. The convert item is handled here by scanning the selected folder
 * through MainPanel.scanFile. Every other item is passed on to DiscPopupMenu. Items are enabled
 * only while at least one tree node is selected.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

public class PlaylistPopupMenu extends DiscPopupMenu{
	public static PlaylistPopupMenu instance;

	 public static final String CONVERT_ACTION = "convert";

	private static Logger logger = Logger.getLogger(PlaylistPopupMenu.class.getName());
	private MainPanel owner;
	
	/**
	 * Only the first call creates the menu, and its panel must already hold its explorer, because
	 * the constructor passes getExplorer() to the superclass.
	 */
	public static PlaylistPopupMenu getInstance (MainPanel panel) {
		if (instance == null) {
			instance = new PlaylistPopupMenu(panel);
		}
		return instance;
	}
	
	
	private PlaylistPopupMenu (MainPanel panel) {
		super(panel.getExplorer());
		owner = panel;

	 }

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (((Component)actionEvent.getSource()).getName().equals(CONVERT_ACTION)) {
			owner.scanFile();
		}
		else {
			super.actionPerformed(actionEvent);
		}		
		// Hides the menu after any item, including items handled by the superclass.
		this.setVisible(false);
	}
	
	public void setItemEnabled (String name, boolean enabled) {
		ComponentStyler.getInstance().setItemEnabled(this,name,enabled);
	}	
	
	/**
	 * All four items follow the tree selection alone; with no node selected, delete, favourites,
	 * reveal and convert are all disabled together.
	 */
	public void updateItems () {
		boolean  noDirsSelected = owner.getExplorer().getTreeView().getSelectionCount() < 1;
		boolean  empty = owner.getExplorer().getTreeView().getRowCount() < 1;
		
		setItemEnabled("delete", !noDirsSelected);
		setItemEnabled("add_to_favorites", !noDirsSelected);

		setItemEnabled("reveal_in_finder", !noDirsSelected);
		setItemEnabled(CONVERT_ACTION, !noDirsSelected);


	}
	public void disableItems () {
	    this.setItemEnabled("delete", false);
	    this.setItemEnabled(CONVERT_ACTION, false);

	    this.setItemEnabled( "reveal_in_finder", false);
	    this.setItemEnabled( "add_to_favorites", false);
	}
	/**
	 * Hooks with empty bodies, kept beside the ones in the file menu.
	 */
	public void onFileSelected() {
		
	}
	
	//Called when a directory is right-clicked in the tree
	public void onDirectorySelected() {
	}
	
}
