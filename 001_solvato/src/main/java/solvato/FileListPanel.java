/*
 * Stacks a toolbar above a file table and passes most calls straight to the table. Both children
 * share the given explorer, and the toolbar also gets the table itself. clearTable saves the
 * toolbar's view state before deactivating the table, and reloadTable restores that state before
 * activating the table again.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class FileListPanel extends JXPanel
{
    private ExplorerPanel explorer;
    private FilePanel table;
    private BrowserToolbarPanel toolbar;

    public FileListPanel(ExplorerPanel explorer)
    {
        this.explorer = explorer;

        table = new FilePanel(this.explorer);
        toolbar = new BrowserToolbarPanel(this.explorer, table);
        // Vertical flow with a 2 pixel top inset; row 0 is fixed at 27 pixels for the toolbar, and
        // row 1 grows with the single column to fill the rest of the panel.
        setLayout(new MigLayout("flowy, insets 2 0 0 0","[fill,grow]","[27!][fill,grow]"));
        add(toolbar,"cell 0 0");
        add(table,"cell 0 1");
        setBackground(ThemeColors.baseAccentColor);
    }

    public FilePanel getTable()
    {
        return table;
    }

    public BrowserToolbarPanel getToolbar()
    {
        return toolbar;
    }

    /**
     * b goes to setTableBusy, so true here marks the table busy.
     */
    public void setTableEnabled(boolean b)
    {
        table.setTableBusy(b);
    }

    public int getRowCount()
    {
        return table.getRowCount();
    }

    public ArrayList getSelectedItems()
    {
        return table.getSelectedFiles();
    }

    public int[] getSelectedRowIndices()
    {
        return table.getSelectedRows();
    }

    public void reloadTable()
    {
        toolbar.restoreViewState();
        table.activate();
    }

    public void clearTable()
    {
        toolbar.saveViewState();
        table.deactivate();
    }

    public void resetTable()
    {
        table.selectAll();
    }

    public void clearTableSelection()
    {
        table.clearSelection();
    }

    /**
     * index is passed straight to selectRowAt.
     */
    public void selectRowAt(int index)
    {
        table.selectRowAt(index);
    }

    public void setPopupMenu(JPopupMenu menu)
    {
        table.setPopupMenu(menu);
    }

    public void refreshTable(boolean clear)
    {
        table.refresh(clear);
    }
}
