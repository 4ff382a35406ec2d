/*
 * Sorts a DefaultTableModel through SortableTableModel by dispatching synthetic clicks to the
 * JTable header. The tests cover a two-column sort with Ctrl, the header's sort icon, re-sorting
 * when the wrapped data change, a click past the last column, and Shift cycling backward.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class SortableTableModelTest {

    /**
     * A click two pixels inside the column's header rectangle; the header needs a size first, or
     * the rectangles are empty.
     */
    private static void click(JTableHeader header, int column, int modifiers) {
        int x = header.getHeaderRect(column).x + 2;
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, modifiers, x, 2, 1, false));
    }

    /**
     * Joins the two cells of each row, as in "a9".
     */
    private static String rows(JTable table) {
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < table.getRowCount(); r++) {
            s.append(table.getValueAt(r, 0)).append(table.getValueAt(r, 1)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    void sortsByTwoColumnsFromHeaderClicks() {
        DefaultTableModel data = new DefaultTableModel(
                new Object[][] {{"b", "2"}, {"a", "9"}, {"b", "1"}, {"a", "3"}}, new Object[] {"A", "B"});
        SortableTableModel sorter = new SortableTableModel(data);
        JTable table = new JTable(sorter);
        table.getTableHeader().setSize(200, 20);
        sorter.setTableHeader(table.getTableHeader());

        // A plain click sorts by A ascending; the first Ctrl click adds B as a second key, and the
        // second Ctrl click turns B to descending, giving "a9 a3 b2 b1".
        click(table.getTableHeader(), 0, 0);
        click(table.getTableHeader(), 1, InputEvent.CTRL_DOWN_MASK);
        click(table.getTableHeader(), 1, InputEvent.CTRL_DOWN_MASK);
        assertEquals("a9 a3 b2 b1", rows(table));
        JLabel label = (JLabel) table.getTableHeader().getDefaultRenderer()
                .getTableCellRendererComponent(table, "B", false, false, -1, 1);
        // The renderer gives a sorted column an arrow icon.
        assertNotNull(label.getIcon());

        // A change in the wrapped model re-sorts the rows.
        data.setValueAt("c", 0, 0);
        // The wrapped model's change event re-sorts at once: "b2" becomes "c2" and moves to the
        // end.
        assertEquals("a9 a3 b1 c2", rows(table));

        // A click right of the last column sorts nothing.
        table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, 190, 2, 1, false));
        assertEquals("a9 a3 b1 c2", rows(table));
    }

    @Test
    void shiftClickCyclesBackThroughTheOrders() {
        SortableTableModel sorter = new SortableTableModel(new DefaultTableModel(new Object[] {"A"}, 2));
        JTable table = new JTable(sorter);
        table.getTableHeader().setSize(100, 20);
        sorter.setTableHeader(table.getTableHeader());

        click(table.getTableHeader(), 0, InputEvent.SHIFT_DOWN_MASK);
        // Shift goes backward from unsorted to descending (-1), then to ascending (1).
        assertEquals(-1, sorter.getSortOrder(0));
        click(table.getTableHeader(), 0, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(1, sorter.getSortOrder(0));
    }
}
