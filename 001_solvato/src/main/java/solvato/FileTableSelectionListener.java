/*
 * Reports each selection change to FileTable.onRowSelected as a model index, converted from the
 * view's first selected row.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FileTableSelectionListener implements ListSelectionListener {

    final FileTable table;

    FileTableSelectionListener(FileTable table) {
        this.table = table;
    }

    public void valueChanged(ListSelectionEvent e) {
        int viewSelectedIndex = table.getSelectedRow();
        int modelSelectedIndex = table.convertRowIndexToModel(viewSelectedIndex);
        table.onRowSelected(modelSelectedIndex);
    }
}
