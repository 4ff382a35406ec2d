package solvato;

import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

/**
 * Shows the rows of one table in two tables stacked under one header: the source table keeps the
 * rows above splitRow, a second table shows the rest. Both share the columns and one selection.
 */
public class TableSyncView extends JPanel {
    final JTable sourceTable;
    final SyncedTable secondTable;

    public TableSyncView(JTable sourceTable, int splitRow) {
        super(new MigLayout("insets 0 0 0 0,gap 0 0 0,fillx,wrap 1", "[grow,fill]"));
        this.sourceTable = sourceTable;
        sourceTable.setTableHeader(new ExtendedTableHeader(this, sourceTable.getColumnModel()));
        secondTable = new SyncedTable(this, sourceTable, splitRow);
        add(new TableWithHeaderPanel(this, sourceTable, sourceTable));
        add(secondTable);
    }

    /** Fills the header right of the last column in the header's background. */
    static void paintFiller(Graphics g, JTable table, int x, int width) {
        g.setColor(table.getTableHeader().getBackground());
        g.fillRect(x, 0, width, table.getTableHeader().getHeight());
    }
}
