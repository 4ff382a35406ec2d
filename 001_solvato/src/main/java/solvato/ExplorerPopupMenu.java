/*
 * Right-click menu for the explorer's file table, one shared instance whose items are built by
 * ComponentStyler from the "musicexplorer/table/popupmenu" description. Before it shows, it checks
 * that the main panel has a current track with a tag. A chosen item is identified by its component
 * name and forwarded to the matching MainPanel action, and then the menu hides. updateItems and
 * disableItems enable or disable items by those same names.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;

public class ExplorerPopupMenu extends JPopupMenu implements ActionListener {
	public static ExplorerPopupMenu instance;
	
	 public static final String CONVERT_ACTION = "convert";
	 public static final String DELETE_ACTION = "delete";

	 public static final String SELECT_ALL_ACTION = "select_all";

	private static Logger logger = Logger.getLogger(ExplorerPopupMenu.class.getName());
	private MainPanel owner;
	
	/**
	 * Only the first call creates the menu; the panel passed on any later call is ignored.
	 */
	public static ExplorerPopupMenu getInstance (MainPanel panel) {
		if (instance == null) {
			instance = new ExplorerPopupMenu(panel);
		}
		return instance;
	}
	
	  @Override
	  public void show(Component component,
              int x, int y) {
		// Nothing is shown when no track is selected or the track has no tag. Both branches show
		// the menu and differ only in the hook they call first.
		TrackEntry file = owner.getCurrentTrack();
		if (file == null || file.getTag() == null) return;
		if (!file.getTag().getFile().isDirectory()) {
			onFileSelected();
			super.show(component,x,y);
		}
		else {
			onDirectorySelected();
			super.show(component,x,y);
		}
	  }

	private ExplorerPopupMenu(MainPanel panel) {
		super();

		owner = panel;

		buildMenu();
	}

	private void buildMenu () {

		ComponentStyler.getInstance().populateMenu("musicexplorer/table/popupmenu", this, this);

	}

	public void actionPerformed(ActionEvent actionEvent) {
		// Items are matched by component name, so the names in the styler's menu description must
		// equal these strings. An unknown name only hides the menu.
		String id = ((Component)actionEvent.getSource()).getName();
		System.out.println("id = "+id);
		if (id.equals("reveal_in_finder")) {
			owner.revealInFinder();
		}
		
		else if (id.equals(DELETE_ACTION)) {
			owner.deleteSelected();
		}
		else if (id.equals(CONVERT_ACTION)) {
			owner.convertSelected();
		}	
		else if (id.equals(SELECT_ALL_ACTION)) {
			owner.selectAll();
		}	
		
		this.setVisible(false);
	}

	public void setItemEnabled (String name, boolean enabled) {
		ComponentStyler.getInstance().setItemEnabled(this,name,enabled);
	}
	
	/**
	 * Select all needs at least one row in the table, and delete and convert need at least one
	 * selected row. For example, 5 rows with none selected enables only select all.
	 */
	public void updateItems () {
		boolean  noFilesSelected = owner.getExplorer().getFileTable().getSelectedRowCount() < 1;
		boolean  empty = owner.getExplorer().getFileTable().getRowCount() < 1;
		this.setItemEnabled(SELECT_ALL_ACTION, !empty);
		setItemEnabled(DELETE_ACTION, !noFilesSelected);
		setItemEnabled(CONVERT_ACTION, !noFilesSelected);

	}
	
	/**
	 * The reveal item is not among the three switched off here.
	 */
	public void disableItems () {
		this.setItemEnabled(DELETE_ACTION, false);
		this.setItemEnabled(SELECT_ALL_ACTION, false);
		this.setItemEnabled(CONVERT_ACTION, false);		

	}
	
	/**
	 * Hooks run by show just before the menu appears; both are empty here.
	 */
	public void onFileSelected() {
	}
	
	//Called when a directory is right-clicked
	public void onDirectorySelected() {
	}
	
}
