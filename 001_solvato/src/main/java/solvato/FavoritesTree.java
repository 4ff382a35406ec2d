/*
 * DiscTree variant whose model lists the saved Favorites paths under a hidden root instead of the
 * file system, with its own popup menu. Adding and removing pass the selected files to the panel.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

import javax.swing.tree.DefaultTreeModel;

public class FavoritesTree extends DiscTree {

	public FavoritesTree(final ExplorerPanel context) {
		super(context);
		
		setComponentPopupMenu(new FavoritesPopupMenu(context,this));
		setShowsRootHandles(false);
		setRootVisible(false);
	}

	public void removeSelected() {
		File dir = getRootFile();
		System.out.println("dir = " + dir);
		if (dir != null) {
			context.removeFavorite(dir);
		}
	}
	
	public void addSelected() {
		File[] dirs = getSelectedFiles();
		System.out.println("dir = " + dirs);
		if (dirs != null) {
			context.addFavorites(dirs);
		}
	}

	/**
	 * The favourites keep no tree state: the inherited state keys are the disc tree's.
	 */
	@Override
	public void expandAll() {
	}

	@Override
	public void collapseAll() {
	}

	@Override
	protected DefaultTreeModel createDefaultModel() {
		// Each stored path becomes a top-level node in list order; new File does not check that
		// the path still exists.
		ArrayList paths = Favorites.getInstance().getPaths();

		TreeNodeBase root = new TreeNodeBase("Favorites");
        for (String path : (ArrayList<String>)paths) {
            File input = new File(path);
            root.add(new FileTreeNode(input));
        }

		return new DefaultTreeModel(root);
	}    
}
