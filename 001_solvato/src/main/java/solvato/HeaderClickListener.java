/*
 * Turns a click on the table header into a new sort order for the clicked model column.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/** The listener for clicks on the header of the table. */
    class HeaderClickListener extends MouseAdapter 
    {
        final SortableTableModel model;

        HeaderClickListener(SortableTableModel model) 
        {
            super();
            this.model = model;
        }

        @Override
        public void mouseClicked(MouseEvent e) 
        {
            TableColumnModel columnModel = 
                ((JTableHeader)e.getSource()).getColumnModel();
            int column = columnModel.getColumnIndexAtX(e.getX());
            // Maps the view column under the mouse to its model column; -1 means the click missed
            // every column.
            int modelColumn = column == -1 ? -1 : columnModel.getColumn(column).getModelIndex();
            if (modelColumn != -1) 
            {
                int status = model.getSortOrder(modelColumn);
                if (!e.isControlDown()) 
                {
                    // A plain click makes this column the only sort key; with Ctrl held, the
                    // existing keys stay.
                    model.clearSortKeys();
                }
                // Rotate the sort order.
                status = (status + (e.isShiftDown() ? -1 : 1) + 4) % 3 - 1;
                // Status runs from -1 to 1. A plain click cycles 0, 1, -1, 0, for example
                // (1+1+4)%3-1 = -1, and Shift reverses the cycle.
                model.setSortOrder(modelColumn, status);
            }
        }
}
