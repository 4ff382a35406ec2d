/*
 * Declares what a view listing items offers: its items, selection, refresh, filtering, an updating
 * flag and a context menu.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

public interface Listing
{
    public void setFilterEnabled(boolean enabled);

    public void setItems(ArrayList files);

    void setUpdating(boolean updating);

    void selectAll();

    int getRowCount();

    void refresh();

    void selectRow(int selectionMode);

    int[] getSelectedRows();

    void setContextMenu(JPopupMenu jPopupMenu);

    ArrayList getItems();
}
