/*
 * Context menu for the disc tree. Its items come from the styler's menu definition under the disc
 * key, and the action command of each chosen item is routed to the shared ExplorerPanel, which
 * acts on its current node.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DiscPopupMenu extends JPopupMenu implements ActionListener {
	private ExplorerPanel context;

	public DiscPopupMenu(ExplorerPanel context) {
		super();
		
		this.context = context;

		ComponentStyler.getInstance().buildMenu(
				"musicexplorer/tree/disc/popupmenu", this, this);

		// When the indexer is off, the "search" item is hidden rather than removed, and the null
		// check tolerates a menu definition that lacks it.
		if (!ExplorerPanel.isIndexerEnabled()) {
    		JMenuItem searchMenu = ComponentStyler.getInstance().findMenuItem(this, "search");
    		if (searchMenu != null) {
    			searchMenu.setVisible(false);
    		}			
		}
	}

	/** {@inheritDoc} */
	public void actionPerformed(ActionEvent e) {
        String s = e.getActionCommand();

        if ("add_to_favorites".equals(s)) {
        	context.addCurrentToFavorites();
        } else if ("add_to_search".equals(s)) {
        	context.reindexCurrentNode();
        } else if ("remove_from_search".equals(s)) {
        	context.unindexCurrentNode();
        } else if ("rescan_for_search".equals(s)) {
        	
        } else if ("reveal_in_finder".equals(s)) {
        	context.getTreeView().openRootFile();
        }
	}
}
