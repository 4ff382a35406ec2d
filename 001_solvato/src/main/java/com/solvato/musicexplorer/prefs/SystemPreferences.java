/*
 * Persists user-interface state through typed getters and setters on the node inherited from
 * UMPreferences. That state covers tree expansion and selection strings, the split divider, table
 * column visibility, order and sort, the selected source tab, the file pane view, the search type
 * and data file locations. Each getter supplies its own default when the key is missing. A single
 * lazily built instance is shared via getInstance, so the node is fixed by whatever
 * UMPreferences.preferencesNode holds at that first call. Table sort order is stored as the int
 * codes 0, 1 and 2 and mapped to SwingX SortOrder values in both directions.
 */
package com.solvato.musicexplorer.prefs;

import java.awt.Rectangle;
import java.io.File;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;

import org.jdesktop.swingx.decorator.SortOrder;

import solvato.LookAndFeelUtil;
import solvato.MusicColumn;
import solvato.SourcePanel;

public class SystemPreferences extends UMPreferences {
	
	public static final String USE_LIVE_SEARCH = "use_live_search";
	
	// Keys
	public static final String DIVIDER_LOC = "gui.divider_loc";
	public static final String DISC_TREE_EXPANDING_STATE = "disc.tree.expanding_state";
	public static final String DISC_TREE_SEL_TREENODE = "disc.tree.sel_treenode";
	public static final String ITUNES_TREE_SEL_TREENODE = "itunes.tree.sel_treenode";
	public static final String ITUNES_TREE_EXPANDING_STATE = "itunes.tree.expanding_state";
	public static final String HIDDEN_TABLE_COLUMNS = "table.hidden_cols";
	public static final String TABLE_ORDER_COLUMN = "table.order_column";
	public static final String TABLE_ORDER_COLUMNS = "table.order_columns";
	public static final String TABLE_SORT_ORDER = "table.sort_order";
	/**
	 * Integer codes stored under TABLE_SORT_ORDER; getMyTableSortOrder and setMyTableSortOrder
	 * translate them to and from SortOrder.
	 */
	public static final int SORT_UNSORTED = 0;
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;
	public static final String TREE_TAB_KEY = "treetab";
	
	private static SystemPreferences instance;
	
	public static final int FILE_PANE_VIEW_LIST = 0;
	public static final int FILE_PANE_VIEW_DETAILS = 1;
	public static final int FILE_PANE_VIEW_ICONS = 2;
	public static final String FILE_PANE_VIEW = "filepane.view";

	public static final String SPLIT_MODE_HORIZONTAL = "splitmode.horizontal";
	public static final String SEARCH_TYPE = "search.type";
	public static final String TREE_WIDTH = "tree.width";
	public static final String TREE_HEIGHT = "tree.height";
	public static final String FAVORITES_LOCATION = "favorites.location";
	public static final String INDEXER_LOCATION = "indexer.location";
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized SystemPreferences getInstance() {
		if (instance == null)
			instance = new SystemPreferences();

		return instance;
	}

	/**
	 * Change events from the node arrive here and are ignored.
	 */
	@Override
	public void preferenceChange(final PreferenceChangeEvent pce) {

	}

	@Override
	protected void createDefaultPreferences() {

	}

	public String getITunesTreeSelectionState() {
		String TREE_SEL_TREENODE_DEFAULT_VALUE = "0,0";
		return preferences.get(ITUNES_TREE_SEL_TREENODE, TREE_SEL_TREENODE_DEFAULT_VALUE);
	}

	public String getDiscTreeExpansionState() {
		return preferences.get(DISC_TREE_EXPANDING_STATE, "");
	}

	public String getDiscTreeSelectionState() {
		return preferences.get(DISC_TREE_SEL_TREENODE, "");
	}

	public int getDividerLocation() {
		return preferences.getInt(DIVIDER_LOC, 250);
	}

	public String getITunesTreeExpansionState() {
		final String ITUNES_EXPANSION_STATE_DEFAULT_VALUE = "0";
		return preferences.get(ITUNES_TREE_EXPANDING_STATE, ITUNES_EXPANSION_STATE_DEFAULT_VALUE);
	}

	/**
	 * The base constructor compares this with the number of stored keys and logs an info message
	 * when they differ.
	 */
	@Override
	protected int getKeyCount() {
		return 0;
	}

	/**
	 * Fixed value; nothing is read from the preferences.
	 */
	public Locale getLocale() {
		return Locale.ENGLISH;
	}


	public byte[] getMyTableHiddenTableColumns() {
		// Each byte is a column index, and the default hides the modified and size columns. The
		// cast keeps only the low eight bits, so indices above 127 would come back negative.
		byte[] defaultByteArray = new byte[] { (byte) MusicColumn.COL_MODIFIED.index, (byte) MusicColumn.COL_SIZE.index };
		return preferences.getByteArray(HIDDEN_TABLE_COLUMNS, defaultByteArray);
	}

	public int getMyTableOrderColumn() {
		return preferences.getInt(TABLE_ORDER_COLUMN, MusicColumn.COL_ARTIST.index);
	}

	public String getMyTableOrderColumns() {
		return preferences.get(TABLE_ORDER_COLUMNS, "column " + MusicColumn.COL_ARTIST.index + ", column " + MusicColumn.COL_TITLE.index);
	}

	public SortOrder getMyTableSortOrder() {
		SortOrder sortOrder = SortOrder.UNSORTED;
		// A missing key reads as ascending; a stored 0 or any unknown code falls through to
		// UNSORTED.
		int val = preferences.getInt(TABLE_SORT_ORDER, SORT_ASCENDING);

		if (val == SORT_ASCENDING) {
			sortOrder = SortOrder.ASCENDING;
		} else if (val == SORT_DESCENDING) {
			sortOrder = SortOrder.DESCENDING;	
		}
		
		return sortOrder;
	}

	public String getTreeTab() {
		String treeTab = preferences.get(TREE_TAB_KEY, "-");

		// Any stored value other than the three source keys is replaced, by the iTunes key under
		// the custom look and feel and by the disc key otherwise, without writing the result back.
		if (!treeTab.equals(SourcePanel.DISC_KEY) && !treeTab.equals(SourcePanel.FAVORITES_KEY) && !treeTab.equals(SourcePanel.ITUNES_KEY)) {
			
			if (LookAndFeelUtil.isCustomLookAndFeel()) {
				treeTab = SourcePanel.ITUNES_KEY;
			} else {
				treeTab = SourcePanel.DISC_KEY;	
			}
		}

		return treeTab;
	}
	
	public boolean isUseLiveSearch() {
		return preferences.getBoolean(USE_LIVE_SEARCH, false);			 
	}

	public void setDiscTreeExpansionState(final String expansionState) {
		// Preferences.put throws NullPointerException on a null value, so a null argument leaves
		// the stored state unchanged.
		if (expansionState != null)
			preferences.put(DISC_TREE_EXPANDING_STATE, expansionState);
	}
	
	public void setDiscTreeSelectionState(final String selectionState) {
		if (selectionState != null)
			preferences.put(DISC_TREE_SEL_TREENODE, selectionState);
	}

	public void setDividerLocation(final int hDividerLoc) {
		preferences.putInt(DIVIDER_LOC, hDividerLoc);
	}

	public void setITunesTreeExpansionState(final String expansionState) {
		if (expansionState != null)
			preferences.put(ITUNES_TREE_EXPANDING_STATE, expansionState);
	}

	public void setITunesTreeSelectionState(final String selectionState) {
		if (selectionState != null)
			preferences.put(ITUNES_TREE_SEL_TREENODE, selectionState);
	}
	
	public void setMyTableHiddenTableColumns(final byte[] colIds) {
		preferences.putByteArray(HIDDEN_TABLE_COLUMNS, colIds);
	}

	public void setMyTableOrderColumn(int colIndex) {
		preferences.putInt(TABLE_ORDER_COLUMN, colIndex);
	}

	public void setMyTableOrderColumns(final String orderColumns) {
		preferences.put(TABLE_ORDER_COLUMNS, orderColumns);
	}

	public void setMyTableSortOrder(final SortOrder sortOrder) {
		// Null is ignored; a SortOrder other than ascending or descending is stored as 0, which
		// reads back as UNSORTED.
		if (sortOrder == null) {
			return;
		}
		int val = SORT_UNSORTED;
		if (sortOrder.equals(SortOrder.ASCENDING)) {
			val = SORT_ASCENDING;
		} else if (sortOrder.equals(SortOrder.DESCENDING)) {
			val = SORT_DESCENDING;
		}
		preferences.putInt(TABLE_SORT_ORDER, val);
	}

	public void setTreeTab(String treetab) {
		preferences.put(TREE_TAB_KEY, treetab);
	}

	public int getFilePaneView() {
		return preferences.getInt(FILE_PANE_VIEW, FILE_PANE_VIEW_LIST);
	}

	public void setFilePaneView(int view) {
		preferences.putInt(FILE_PANE_VIEW, view);
	}

	public void setSplitModeHorizontal(final boolean horizontal) {
		preferences.putBoolean(SPLIT_MODE_HORIZONTAL, horizontal);
	}

	public boolean isSplitModeHorizontal() {
		return preferences.getBoolean(SPLIT_MODE_HORIZONTAL, true);
	}

	public int getSearchType() {
		int defaultVal = 0;
		return preferences.getInt(SEARCH_TYPE, defaultVal);
	}

	public void setSearchType(final int searchType) {
		preferences.putInt(SEARCH_TYPE, searchType);
	}

	public void setSplitDivider1Bounds(final Rectangle divider) {
		System.out.println("save divider1  " + divider);
		// Stored as comma-separated x,y,width,height under TREE_WIDTH; for example, Rectangle(120,
		// 340, 6, 4) becomes 120,340,6,4.
		String rect = divider.x + "," + divider.y + "," + divider.width + "," + divider.height;
		preferences.put(TREE_WIDTH, rect);
	}

	public Rectangle getSplitDivider1Bounds() {
		String defaultVal = "100,0,5,5";
		Rectangle rect = new Rectangle();
		String s = preferences.get(TREE_WIDTH, defaultVal);

		String[] parts = s.split(",");
		// split never returns null, and only the part count is checked, so a non-numeric part
		// makes Integer.valueOf throw NumberFormatException.
		if (parts == null || parts.length != 4) {
			parts = defaultVal.split(",");
		}
		rect.x = Integer.valueOf(parts[0]);
		rect.y = Integer.valueOf(parts[1]);
		rect.width = Integer.valueOf(parts[2]);
		rect.height = Integer.valueOf(parts[3]);

		// stored x, width and height are replaced by fixed values
		rect.width = 5;
		rect.height = 5;
		// Only y survives from storage: the saved string 120,340,6,4 yields the rectangle (100,
		// 340, 5, 5).
		rect.x = 100;
		
		if (rect.width < 1)
			rect.width = 5;

		return rect;
	}

	public void setFavoritesLocation(final File favoritesLocation) {
		// The absolute path is stored, so a relative file is resolved against the working
		// directory at save time.
		preferences.put(FAVORITES_LOCATION, favoritesLocation.getAbsolutePath());
	}

	/**
	 * @return Returns the favorites location.
	 */
	public File getFavoritesLocation() {
		// The relative default resolves against the working directory that is current when the
		// File is used.
		String pathStr = preferences.get(FAVORITES_LOCATION, "favorites.xml");
		return new File(pathStr);
	}

	public void setIndexerLocation(final File indexerLocation) {
		preferences.put(INDEXER_LOCATION, indexerLocation.getAbsolutePath());
	}

	/**
	 * @return Returns the indexer location.
	 */
	public File getIndexerLocation() {
		String pathStr = preferences.get(INDEXER_LOCATION, "indexer");
		
		return new File(pathStr);
	}

}
