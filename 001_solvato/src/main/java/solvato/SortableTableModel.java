/*
 * Wraps a table model and reorders its rows by a list of sort keys, each a column and an order.
 * Every read or write by view row goes through modelRow, which maps it to a model row through the
 * sorted RowComparator array; with no keys, rows pass through unchanged. setSortOrder and
 * clearSortKeys set rowMap to null, and the next getRowMap rebuilds viewRows and rowMap through
 * resort. setTableHeader installs a click listener and an arrow renderer on the header, and
 * getSortOrder and getSortIcon report each column's key.
 */
package solvato;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted by any number of columns. A click on a header
 * column sorts by it, Ctrl-click adds it as a further key.
 */
public class SortableTableModel extends AbstractTableModel
{
    static final int NOT_SORTED = 0;

    final TableModel model;
    /**
     * An ordered list of SortKey; a key's position in it is the rank getSortIcon passes to the
     * arrow.
     */
    final List sortKeys = new ArrayList();
    /** Model row to view row; null until the rows are sorted. */
    int[] rowMap;
    /**
     * viewRows[i].row is the model row shown at view row i.
     */
    private RowComparator[] viewRows;
    private JTableHeader tableHeader;

    public SortableTableModel(TableModel model)
    {
        this.model = model;
        model.addTableModelListener(new ModelChangeListener(this));
    }

    /** Sorts on clicks into this header and shows the sort arrows in it. */
    public void setTableHeader(JTableHeader tableHeader)
    {
        this.tableHeader = tableHeader;
        tableHeader.addMouseListener(new HeaderClickListener(this));
        tableHeader.setDefaultRenderer(
                new SortIndicatorRenderer(this, tableHeader.getDefaultRenderer()));
    }

    boolean isSortingEnabled()
    {
        return !sortKeys.isEmpty();
    }

    /**
     * Unlike setSortOrder, this fires no change event and does not repaint the header.
     */
    void clearSortKeys()
    {
        sortKeys.clear();
        rowMap = null;
    }

    int getSortOrder(int column)
    {
        SortKey key = getSortKey(column);
        return key == null ? NOT_SORTED : key.order;
    }

    private SortKey getSortKey(int column)
    {
        for (Iterator i = sortKeys.iterator(); i.hasNext(); )
        {
            SortKey key = (SortKey) i.next();
            if (key.column == column)
            {
                return key;
            }
        }
        return null;
    }

    void setSortOrder(int column, int order)
    {
        // Removing before adding keeps each column in the list at most once and moves a re-sorted
        // column to the end; e.g. keys [2, 0] with setSortOrder(2, order) become [0, 2].
        // remove(null) for a column without a key leaves the list as it is.
        sortKeys.remove(getSortKey(column));
        if (order != NOT_SORTED)
        {
            sortKeys.add(new SortKey(column, order));
        }
        // Dropping rowMap makes the next read resort with the new keys.
        rowMap = null;
        fireTableDataChanged();
        if (tableHeader != null)
        {
            tableHeader.repaint();
        }
    }

    void resort()
    {
        viewRows = new RowComparator[model.getRowCount()];
        for (int i = 0; i < viewRows.length; i++)
        {
            viewRows[i] = new RowComparator(this, i);
        }
        // RowComparator's natural order sets the view order; rowMap is its inverse, e.g. viewRows
        // holding rows [2, 0, 1] gives rowMap [1, 2, 0].
        Arrays.sort(viewRows);
        rowMap = new int[viewRows.length];
        for (int i = 0; i < viewRows.length; i++)
        {
            rowMap[viewRows[i].row] = i;
        }
    }

    int[] getRowMap()
    {
        if (rowMap == null)
        {
            resort();
        }
        return rowMap;
    }

    Comparator getComparator(int column)
    {
        // Values of a Comparable column class are compared directly; any other class is compared
        // by toString through ToStringComparator.
        if (Comparable.class.isAssignableFrom(model.getColumnClass(column)))
        {
            return new Comparator()
            {
                public int compare(Object a, Object b)
                {
                    return ((Comparable) a).compareTo(b);
                }
            };
        }
        return new ToStringComparator();
    }

    /** The arrow of a column; arrows of later keys are smaller. */
    Icon getSortIcon(int column, int size)
    {
        SortKey key = getSortKey(column);
        // Precondition: the column has a sort key, else key is null here. The key's order compared
        // with 1 is passed as the arrow's flag, and its index in sortKeys as its rank.
        return new SortArrowIcon(key.order == 1, size, sortKeys.indexOf(key));
    }

    private int modelRow(int row)
    {
        if (!isSortingEnabled())
        {
            return row;
        }
        // Called only to rebuild viewRows when rowMap is null; the mapping itself is read from
        // viewRows, not rowMap.
        getRowMap();
        return viewRows[row].row;
    }

    public int getRowCount()
    {
        // Sorting changes only the order, so the count is the model's.
        return model.getRowCount();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return model.isCellEditable(modelRow(row), column);
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(modelRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, modelRow(row), column);
    }
}
