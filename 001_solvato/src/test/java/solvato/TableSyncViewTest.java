/*
 * Checks TableSyncView over one five-row model split at row 2. The given table keeps model rows 0
 * and 1, and the second table shows rows 2 to 4. Both tables use one column model, a selection in
 * either clears the other, and edits to the model reach the second table.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TableSyncViewTest {

    @Test
    void twoTablesShareColumnsAndOneSelection() {
        DefaultTableModel data = new DefaultTableModel(
                new Object[][] {{"r0"}, {"r1"}, {"r2"}, {"r3"}, {"r4"}}, new Object[] {"Name"});
        JTable top = new JTable(data);
        TableSyncView view = new TableSyncView(top, 2);
        JTable second = view.secondTable;

        assertEquals(2, top.getRowCount());
        assertEquals(3, second.getRowCount());
        assertEquals("r2", second.getValueAt(0, 0));
        assertSame(top.getColumnModel(), second.getColumnModel());

        top.changeSelection(1, 0, false, false);
        second.changeSelection(2, 0, false, false);
        assertEquals(2, second.getSelectedRow());
        assertEquals(-1, top.getSelectedRow());
        top.changeSelection(0, 0, false, false);
        assertFalse(second.getSelectionModel().isSelectedIndex(2));

        // Model row 4 is row 2 of the second table, because that table's rows start at model row
        // 2.
        data.setValueAt("new", 4, 0);
        assertEquals("new", second.getValueAt(2, 0));
    }
}
