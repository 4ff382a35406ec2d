/*
 * Builds the toolbar above the file pane: a search field bound to the file table, two toggles that
 * choose the explorer's split layout and three that choose how files are shown. Each toggle gets
 * an ImageButtonUI with images for its states and an item listener that acts only when that toggle
 * becomes selected. The split toggles and the view toggles sit in separate ButtonGroups, so at
 * most one of each set is selected. restoreViewState and saveViewState carry the selection to and
 * from SystemPreferences, with 0 for table, 1 for grid and 2 for cover flow.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.table.TableColumnExt;

public class BrowserToolbarPanel extends JPanel {

	/**
	 * Package-private so each view listener can check whether its own button is the selected one.
	 */
	ExpandToggle tableViewButton;
	ExpandToggle gridViewButton;
	ExpandToggle coverFlowButton;
	private ExplorerPanel controller;
	private FilePanel view;

	ExpandToggle horizontalSplitButton;
	ExpandToggle verticalSplitButton;

	private SystemPreferences preferences;
	private AutoCompleteField searchField;


	public FilePanel getView() {
		return view;
	}

	public AutoCompleteField getSearchField() {
		return searchField;
	}

	/**
	 * No toggle is selected here, so the first selection comes from restoreViewState or a click,
	 * and only that selection applies a view or layout.
	 */
	public BrowserToolbarPanel(ExplorerPanel controller, FilePanel view) {
		this.preferences = SystemPreferences.getInstance();
		this.controller = controller;
		this.view = view;
		this.setBackground(ThemeColors.baseAccentColor);

		searchField = new FileTableSearchField(this, view.getFileTable());

		// Grouping the split toggles makes selecting one deselect the other; the other's listener
		// then gets a deselect event, which it ignores.
		ButtonGroup layoutGroup = new ButtonGroup();

		horizontalSplitButton = new ExpandToggle();
		ImageButtonUI toggleLeftUI = new ImageButtonUI();
		toggleLeftUI.setPressedUrl(getClass().getResource("/res/pics/icon_layout_horiz_on.png"));
		toggleLeftUI.setSelectedUrl(getClass().getResource("/res/pics/icon_layout_horiz_on.png"));
		toggleLeftUI.setNormalUrl(getClass().getResource("/res/pics/icon_layout_horiz_off.png"));
		horizontalSplitButton.setUI(toggleLeftUI);
		horizontalSplitButton.addItemListener(new HorizontalSplitListener(this, controller));
		layoutGroup.add(horizontalSplitButton);

		verticalSplitButton = new ExpandToggle();
		ImageButtonUI toggleRightUI = new ImageButtonUI();
		toggleRightUI.setSelectedUrl(getClass().getResource("/res/pics/icon_layout_vertical_on.png"));
		toggleRightUI.setNormalUrl(getClass().getResource("/res/pics/icon_layout_vertical_off.png"));
		verticalSplitButton.setUI(toggleRightUI);
		verticalSplitButton.addItemListener(new VerticalSplitListener(this, controller));
		layoutGroup.add(verticalSplitButton);


		// A separate group from the layout group, so one split toggle and one view toggle can be
		// selected together.
		ButtonGroup viewGroup = new ButtonGroup();
		tableViewButton = new ExpandToggle();
		ImageButtonUI tableViewUI = new ImageButtonUI();
		tableViewUI.setPressedUrl(getClass().getResource("/res/pics/icon_view_table_on.png"));
		tableViewUI.setSelectedUrl(getClass().getResource("/res/pics/icon_view_table_on.png"));
		tableViewUI.setNormalUrl(getClass().getResource("/res/pics/icon_view_table_off.png"));
		tableViewButton.setUI(tableViewUI);
		tableViewButton.addItemListener(new TableViewListener(this, this.view));

		gridViewButton = new ExpandToggle();
		ImageButtonUI gridViewUI = new ImageButtonUI();
		gridViewUI.setPressedUrl(getClass().getResource("/res/pics/icon_view_grid_on.png"));
		gridViewUI.setSelectedUrl(getClass().getResource("/res/pics/icon_view_grid_on.png"));
		gridViewUI.setNormalUrl(getClass().getResource("/res/pics/icon_view_grid_off.png"));
		gridViewButton.setUI(gridViewUI);
		gridViewButton.addItemListener(new GridViewListener(this, this.view));

		coverFlowButton = new ExpandToggle();
		ImageButtonUI coverFlowUI = new ImageButtonUI();
		coverFlowUI.setPressedUrl(getClass().getResource("/res/pics/icon_view_coverflow_on.png"));
		coverFlowUI.setSelectedUrl(getClass().getResource("/res/pics/icon_view_coverflow_on.png"));
		coverFlowUI.setNormalUrl(getClass().getResource("/res/pics/icon_view_coverflow_off.png"));
		coverFlowButton.setUI(coverFlowUI);
		coverFlowButton.addItemListener(new CoverFlowViewListener(this, this.view));

		viewGroup.add(tableViewButton);
		viewGroup.add(gridViewButton);
		viewGroup.add(coverFlowButton);

		// Components fill the columns in the order they are added: the label, then the growing
		// search field, a 10 to 20 pixel gap, the two split toggles and the table toggle, another
		// gap, then the grid and cover flow toggles.
		setLayout(new MigLayout("insets 0 0 0 0, gap 0 0 0 0, fill", "[][grow]10:20:20[][][]10:20:20[][][][]10:20:20", "[]"));

		TextLabel label = new TextLabel("Search ");
		label.setForeground(Color.white);
		this.add(label, "");

		// Gives the search field a minimum width of 200 pixels, with no preferred or maximum width
		// set.
		this.add(searchField, "w 200::");
		this.add(horizontalSplitButton);
		this.add(verticalSplitButton);
		this.add(tableViewButton);
		this.add(gridViewButton);
		this.add(coverFlowButton);

	}

	/**
	 * Selecting a toggle fires its listener, so this both marks the buttons and applies the stored
	 * view and layout. A stored 1 selects grid and 2 selects cover flow; any other value selects
	 * no view toggle here. One of the two split toggles is always selected.
	 */
	public void restoreViewState() {
		int view = SystemPreferences.getInstance().getFilePaneView();
		if(view == 1) {
			gridViewButton.setSelected(true);
		} else if(view == 2) {
			coverFlowButton.setSelected(true);
		}

		if(preferences.isSplitModeHorizontal()) {
			horizontalSplitButton.setSelected(true);
		} else {
			verticalSplitButton.setSelected(true);
		}

	}



	/**
	 * Writes 0 whenever neither grid nor cover flow is selected, including when no view toggle is
	 * selected. If neither split toggle is selected, the mode is stored as not horizontal.
	 */
	public void saveViewState() {
		if(gridViewButton.isSelected()) {
			SystemPreferences.getInstance().setFilePaneView(1);
		} else if(coverFlowButton.isSelected()) {
			SystemPreferences.getInstance().setFilePaneView(2);
		} else {
			SystemPreferences.getInstance().setFilePaneView(0);
		}
		preferences.setSplitModeHorizontal(horizontalSplitButton.isSelected());
	}

	/**
	 * Returns a chooser whose list has a heading, two fixed artist and title choices, then one
	 * choice for each non-null column from getColumns(true). The popup is attached to the file
	 * table and the search field before it is returned.
	 */
	public ColumnChooser buildColumnOptions() {
		Vector vector = new Vector();
		vector.add(new ColumnOption("Visible columns", ColumnOption.HEADING));
		// One choice can cover several model indices; this one covers both the artist and title
		// columns.
		vector.add(new ColumnOption("Artist & Title", ColumnOption.CHOICE, (new Integer[] {
			Integer.valueOf(MusicColumn.COL_ARTIST.index), Integer.valueOf(MusicColumn.COL_TITLE.index)
		})));
		vector.add(new ColumnOption("Artist", ColumnOption.CHOICE, (new Integer[] {
			Integer.valueOf(MusicColumn.COL_ARTIST.index)
		})));
		vector.add(new ColumnOption("Title", ColumnOption.CHOICE, (new Integer[] {
			Integer.valueOf(MusicColumn.COL_TITLE.index)
		})));
		List columns = view.getFileTable().getColumns(true);
		Iterator<?> i = columns.iterator();
		do {
			if(!i.hasNext())
				break;
			TableColumnExt column = (TableColumnExt)i.next();
			if(column != null) {
				// Uses the model index, so the choice names the column's model position wherever
				// the column sits in the view.
				vector.add(new ColumnOption(column.getTitle(), ColumnOption.CHOICE, (new Integer[] {
					Integer.valueOf(column.getModelIndex())
				})));
			}
		} while(true);
		ColumnChooser popup = new ColumnChooser(vector);
		popup.attach(view.getFileTable(), searchField);
		return popup;

	}

}
