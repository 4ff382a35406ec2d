package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** The listener for changes to the table model. */
class ModelChangeListener implements TableModelListener {
    final SortableTableModel model;

    ModelChangeListener(SortableTableModel model) {
        this.model = model;
    }

    public void tableChanged(TableModelEvent e)
    {
        // With sorting off, events pass through unchanged.
        if (!model.isSortingEnabled())
        {
            model.fireTableChanged(e);
            return;
        }
        // A header-row event means the columns changed, so existing sort keys are dropped.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
        {
            model.clearSortKeys();
            model.fireTableChanged(e);
            return;
        }
        int col = e.getColumn();
        // A single cell in an unsorted column cannot change the row order. Only its row index is
        // translated through the row map.
        if (e.getFirstRow() == e.getLastRow() && 
            col != TableModelEvent.ALL_COLUMNS &&
            /* col is a valid column */
            model.getSortOrder(col) == 0 &&
            model.rowMap != null)
        {
            /* event is in a not sorted column.  Forward the event with
             * row index recalculated.
             */
            int row = model.getRowMap()[e.getFirstRow()];
            model.fireTableChanged(new TableModelEvent(
                model, row, row, col, e.getType()));
        } 
        else 
        {
            // The event is changed for all columns or for multiple rows or it is
            // sorted. Forward as a generic change.
            model.resort();
            // Resorting first makes listeners see the new order.
            model.fireTableDataChanged();
        }
    }

}
