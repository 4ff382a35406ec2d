package solvato;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

/**
 * The selection of the source table; selecting rows here clears the other table's selection, so
 * one selection spans both tables.
 */
class SourceSelectionModel extends DefaultListSelectionModel {
    private final JTable otherTable;

    SourceSelectionModel(JTable sourceTable, JTable otherTable) {
        this.otherTable = otherTable;
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        otherTable.clearSelection();
        super.setSelectionInterval(index0, index1);
    }
}
