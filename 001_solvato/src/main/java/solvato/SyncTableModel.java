/*
 * Presents one slice of the source table's model: in the first part view row r is model row r, in
 * the second it is r + splitRow. Every change of the source model is refired as a full data
 * change, so each part refreshes whatever changed.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * One part of the source table's model: the rows above splitRow, or with secondPart those from
 * splitRow on. Changes of the source model are passed on.
 */
class SyncTableModel extends AbstractTableModel {
    private final TableModel model;
    private final boolean secondPart;
    private final int splitRow;

    SyncTableModel(JTable sourceTable, boolean secondPart, int splitRow) {
        // The model is read once here; a model set on the source table later is not followed.
        this.model = sourceTable.getModel();
        this.secondPart = secondPart;
        this.splitRow = splitRow;
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                fireTableDataChanged();
            }
        });
    }

    private int modelRow(int row) {
        // The second part's view row 0 is model row splitRow.
        return secondPart ? row + splitRow : row;
    }

    public int getRowCount() {
        int rows = model.getRowCount();
        // Counts are clamped to the model's size; e.g. 10 rows split at 4 give 4 and 6 rows, and 3
        // rows give 3 and 0.
        return secondPart ? Math.max(0, rows - splitRow) : Math.min(rows, splitRow);
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(modelRow(row), column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(modelRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, modelRow(row), column);
    }
}
