/*
 * Context menu for the favourites tree. Its items come from the styler's favourites menu
 * definition, and their action commands, named by the constants below, are dispatched to the
 * ExplorerPanel. Before each showing, the remove item is enabled only when a top-level favourite
 * is selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class FavoritesPopupMenu extends JPopupMenu implements ActionListener,
		PopupMenuListener {

	private FavoritesTree favoritesTree;
	private ExplorerPanel context;

	public static final String ADD_TO_FAVORITES = "add_to_favorites";
	public static final String REVEAL_IN_FINDER = "reveal_in_finder";
	public static final String REMOVE= "remove";
	public static final String REMOVE_ALL= "remove_all";
	public static final String ADD_TO_SEARCH = "add_to_search";
	public static final String RESCAN_FOR_SEARCH = "rescan_for_search";
	public static final String REMOVE_FROM_SEARCH = "remove_from_search";

	public FavoritesPopupMenu(ExplorerPanel context,
			FavoritesTree favoritesTree) {

		super();

		this.context = context;
		this.favoritesTree = favoritesTree;
		addPopupMenuListener(this);

		ComponentStyler.getInstance().buildMenu("musicexplorer/tree/favorites/popupmenu", this, this);

		// When the indexer is disabled, the "search" item is hidden; the null check skips a
		// definition that lacks it.
		if (!ExplorerPanel.isIndexerEnabled()) {
    		JMenuItem searchMenu = ComponentStyler.getInstance().findMenuItem(this, "search");
    		if (searchMenu != null) {
    			searchMenu.setVisible(false);
    		}			
		}		
	}

	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();

		if (REMOVE.equals(s)) {
			removeFavorite();
		} else if (REMOVE_ALL.equals(s)) {
			removeAllFavorites();
		} else if (ADD_TO_SEARCH.equals(s)) {
			context.reindexCurrentNode();
        } else if (REMOVE_FROM_SEARCH.equals(s)) {
			context.unindexCurrentNode();
        } else if (RESCAN_FOR_SEARCH.equals(s)) {

        } else if (REVEAL_IN_FINDER.equals(s)) {
        	context.getTreeView().openRootFile();
        }
	}

	private void removeAllFavorites() {
		context.clearFavorites();
	}

	private void removeFavorite() {
		context.refreshView();
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		FileTreeNode selectedNode = favoritesTree.getSelectedNode();
		boolean state = false;
		// Level-1 nodes are the direct children of the hidden Favorites root, that is, the saved
		// favourites themselves. Deeper nodes are folders inside them, so remove stays disabled
		// for them and when nothing is selected.
		if (selectedNode != null && selectedNode.getLevel() == 1) {
			state = true;
		}
		ComponentStyler.getInstance().setMenuItemEnabled(this, REMOVE, state);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

	}

	public void popupMenuCanceled(PopupMenuEvent e) {

	}

}
