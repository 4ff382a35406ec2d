/*
 * Shows TrackEntry rows from a FileTableModel as a sortable SwingX table and acts as one of
 * FilePanel's Listing panes. The table sits in its own GridHandler scroll pane, whose loading
 * overlay setUpdating switches on and off. Enter and Delete are bound through the input and action
 * maps, and double-click goes through a named action. The mouse listener sends clicks to
 * handleMouse and popup triggers to showPopupMenu, and the selection listener reports model rows
 * to onRowSelected, which refreshes the explorer's address bar. Selected rows are always converted
 * from view to model indexes before entries are read.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.table.TableColumnExt;

public class FileTable extends AbstractLoadingTable implements Listing {

    public static final String DOUBLE_CLICK_ACTION = "doubleClickAction";
    public static final String DELETE_KEY_ACTION = "delete_key";
    public static final String ENTER_KEY_ACTION = "enter_key";
    private ComponentStyler settings = ComponentStyler.getInstance();
    private Logger logger = Logger.getLogger(getClass().getName());
    ExplorerPanel controller;
    private FilePanel parentPanel;
    private JPopupMenu popupMenu;
    private GridHandler scrollPane;
    private FileTableModel model;
    private SystemPreferences preferences = SystemPreferences.getInstance();
    /**
     * Model indexes of the columns registered with Settings in initTable; replacing the array
     * later through setVisibleColumns does not register it again.
     */
    private int[] visibleColumns = new int[]{
        MusicColumn.COL_FILENAME.index,
        MusicColumn.COL_MEDIA_TYPE.index,
        MusicColumn.COL_MODIFIED.index,
        MusicColumn.COL_SIZE.index
    };

    public FileTable(ExplorerPanel controller, FilePanel parentPanel) {
        this.controller = controller;
        this.parentPanel = parentPanel;
        // The table gets its own GridHandler scroll pane, whose loading overlay setUpdating
        // toggles.
        scrollPane = new GridHandler(new JScrollPane(this));
        scrollPane.setFilterEnabled(true);
        scrollPane.setBackground(ThemeColors.altRowBackground);
        // initTable runs after the fields are set, since the model it creates is built with the
        // controller.
        initTable();
    }

    public void setVisibleColumns(int[] visibleColumns) {
        this.visibleColumns = visibleColumns;
    }

    protected void initTable() {
        setDefaultRenderer(Object.class, new FileTableCellRenderer(this));
        setFillsViewportHeight(true);
        setName("mytable");

        model = new FileTableModel(controller, this);
        // The model must be installed before configureColumnWidths, which looks columns up by
        // index.
        setModel(model);

        setSortable(true);
        setColumnControlVisible(true);
        setColumnSelectionAllowed(false);

        addMouseListener(new FileTableMouseListener(this));
        configureColumnWidths();
        getSelectionModel().addListSelectionListener(new FileTableSelectionListener(this));

        bindKeyActions();
        updateUI();

        Settings.getInstance().register(this, visibleColumns);
    }

    void showPopupMenu(MouseEvent e) {
        // Shows the menu at the pointer only for a popup-trigger event, while the controller has a
        // selected item and a menu has been set; otherwise it does nothing.
        TrackEntry item = controller.getSelectedItem();
        if (e.isPopupTrigger() && item != null) {
            if (popupMenu == null) {
                return;
            }

            popupMenu.show(this, e.getX(), e.getY());
        }
    }

    protected void configureColumnWidths() {
        // Gives the media-type and genre columns fixed width settings through ColumnWidths, then
        // packAll sizes the columns.
        TableColumnExt typeColumn = getColumnExt(MusicColumn.COL_MEDIA_TYPE.index);
        TableColumnExt genreColumn = getColumnExt(MusicColumn.COL_GENRE.index);

        ColumnWidths.setWidths(typeColumn, 30, 70, 30);
        ColumnWidths.setWidths(genreColumn, 50, 200, 70);

        packAll();
    }

    public void onRowSelected(final int index) {
        // Called by the selection listener with a model index. Under a directory node the address
        // bar is refreshed; under a playlist node the address is set from the selection.
        TrackEntry selectedItem = controller.getSelectedItem();
        TreeNodeBase selectedNode = controller.getCurrentNode();
        ListSelectionModel selectionModel = getSelectionModel();

        model.getFile(index);

        if (selectedNode instanceof FileTreeNode) {
            controller.updateAddressBar();
        } else if (selectedNode instanceof ITunesNode) {
            controller.setAddressToSelection();
        }
    }

    private void bindKeyActions() {
        // The input map used while the table or one of its children has the focus
        InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // enter-key
        EnterKeyAction enterAction = new EnterKeyAction(this, ENTER_KEY_ACTION);
        getActionMap().put(ENTER_KEY_ACTION, enterAction);
        // The Enter-Key
        KeyStroke enterKey = KeyStroke.getKeyStroke("ENTER");
        inputMap.put(enterKey, ENTER_KEY_ACTION);

        // Delete-Key
        DeleteKeyAction deleteAction = new DeleteKeyAction(this, DELETE_KEY_ACTION);
        getActionMap().put(DELETE_KEY_ACTION, deleteAction);
        // The Delete-Key
        KeyStroke deleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        inputMap.put(deleteKey, DELETE_KEY_ACTION);

        // double-click
        DoubleClickAction doubleClickAction = new DoubleClickAction(this, DOUBLE_CLICK_ACTION);
        // This action gets no key binding; handleMouse fetches it from the action map by name.
        getActionMap().put(DOUBLE_CLICK_ACTION, doubleClickAction);
    }

    // ------------------------------------------------------------------------
    // actions
    // ------------------------------------------------------------------------
    final void openSelected() {
        // Needs a selected item with a tag. A directory navigates the tree and casts the current
        // node to FileTreeNode, so that branch expects a directory node; a file is passed to
        // FileOpener.
        TrackEntry item = controller.getSelectedItem();
        TreeNodeBase selectedNode = controller.getCurrentNode();
        File f = item.getTag().getFile();
        if (f.isDirectory()) {
            controller.selectFolderInTree((FileTreeNode) selectedNode, item.getTag().getFile());
        } else {
            FileOpener.open(item.getTag().getFile());
        }
    }

    protected void loadData() {
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public void setContextMenu(JPopupMenu contextMenu) {
        this.popupMenu = contextMenu;
    }

    public GridHandler getScrollPane() {
        return scrollPane;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void selectRow(int index) {
    }

    public void setFilterEnabled(boolean b) {
        // Empties the model's rows; FilePanel.refresh calls this before new rows are added.
        model.clearFiles();
    }

    public void setItems(ArrayList data) {
        // Appends to the existing rows, so a caller that wants to replace them must clear first.
        // The data-changed event makes the view and its sorter read the model again.
        model.addFiles(data);
        model.fireTableDataChanged();
    }

    public TrackEntry getFirstSelected() {
        ArrayList items = getItems();
        // Returns the first entry of the current selection, or null when nothing is selected.
        if (items != null && items.size() > 0) {
            return (TrackEntry) items.get(0);
        }

        return null;
    }

    public void onActivated() {
    }

    public void onDeactivated() {
    }

    /**
     * The grid handler's loading overlay shows during the data-change event; b also requests a
     * repaint.
     */
    public void refresh(boolean b) {
        setUpdating(true);
        model.fireTableDataChanged();
        setUpdating(false);
        if (b) {
            repaint();
        }
    }

    public void setUpdating(boolean updating) {
        // Shows or hides the grid handler's loading overlay.
        scrollPane.setLoading(updating);
    }

    // ------------------------------------------------------------------------
    // various
    // ------------------------------------------------------------------------
    public ArrayList getItems() {
        // Maps each selected view row to its model row, so the right entries come back after
        // sorting; for example, view row 0 may be model row 3. The result follows the selection
        // order and is empty when nothing is selected.
        int[] selectedIndexes = getSelectedRows();
        ArrayList selection = new ArrayList(selectedIndexes.length);
        for (int selectedIndex : selectedIndexes) {
            selectedIndex = convertRowIndexToModel(selectedIndex);
            selection.add(model.getFile(selectedIndex));
        }
        return selection;
    }

    /**
     * row is a view row index, not a pixel coordinate.
     */
    public TrackEntry getFileAt(int row) {
        int index = convertRowIndexToModel(row);
        return model.getFile(index);
    }

    public void handleMouse(MouseEvent e) {
        // Called for each click by the mouse listener. rowAtPoint gives -1 below the last row, and
        // that case clears the current file, the address bar and the selection.
        int row = rowAtPoint(new Point(e.getX(), e.getY()));
        int index = convertRowIndexToModel(row);

        if (index == -1) {
            controller.setCurrentFile(null);
            controller.updateAddressBar();
            clearSelection();
            return;
        }
        if (SwingUtilities.isRightMouseButton(e)) {
            // A right click replaces the selection with the row under the pointer.
            clearSelection();
            addRowSelectionInterval(row, row);
        }

        // double-click
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
            // A left click with a count above one runs the double-click action, whose event id is
            // the current time truncated to an int.
            Action action = getActionMap().get(DOUBLE_CLICK_ACTION);
            if (action != null) {
                action.actionPerformed(
                        new ActionEvent(
                        FileTable.this,
                        (int) System.currentTimeMillis(),
                        DOUBLE_CLICK_ACTION));
            }
        }
    }
}
