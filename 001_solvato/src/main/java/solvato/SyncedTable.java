/*
 * JXTable that splits a source table into two views at splitRow. Two SyncTableModel instances are
 * built over the source: the one flagged true becomes this table's model, and the one flagged
 * false replaces the source's own model. Both tables then share the source's column model and
 * header, and two selection models link their selections.
 */
package solvato;

import javax.swing.JTable;

import org.jdesktop.swingx.JXTable;

class SyncedTable extends JXTable {
    private JTable sourceTable;
    final TableSyncView owner;

    SyncedTable(TableSyncView owner, JTable sourceTable, int splitRow) {
        super();
        this.owner = owner;

        this.sourceTable = sourceTable;
        SyncTableModel secondTableModel = new SyncTableModel(this.sourceTable, true, splitRow);
        SyncTableModel topTableModel = new SyncTableModel(this.sourceTable, false, splitRow);
        setModel(secondTableModel);
        this.sourceTable.setModel(topTableModel);

        // The shared column model keeps column widths and order identical in both tables, and the
        // header object is the source's.
        setColumnModel(this.sourceTable.getColumnModel());
        setTableHeader(this.sourceTable.getTableHeader());

        // Synced selection
        setSelectionModel(new SharedSelectionModel(this.sourceTable, this));

        SourceSelectionModel sel = new SourceSelectionModel(this.sourceTable, this);
        this.sourceTable.setSelectionModel(sel);
    }

}
