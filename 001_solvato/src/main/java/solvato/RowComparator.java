package solvato;

import java.util.Iterator;

/** The row comparator for sorting the table model. */
class RowComparator implements Comparable 
{
    int row;
    final SortableTableModel model;
    
    public RowComparator(SortableTableModel model, int row) 
    {
        this.model = model;
        this.row = row;
    }

    /**
     * Sort keys are tried in list order; later keys only break ties left by earlier ones.
     */
    public int compareTo(Object other)
    {
        int row1 = row;
        int row2 = ((RowComparator)other).row;
        // Go through all sort keys until a non-zero comparison is found
        for (Iterator i = model.sortKeys.iterator(); i.hasNext(); /**/)
        {
            SortKey sortKey = (SortKey)i.next();
            int col = sortKey.column;
            // Extract values to be compared.
            Object o1 = model.model.getValueAt(row1, col);
            Object o2 = model.model.getValueAt(row2, col);
            int diff;
            // A null value sorts before any non-null value in ascending order.
            if (o1 == null && o2 == null) 
            {
                diff = 0;
            }
            else if (o1 == null)
            {
                diff = -1;
            }
            else if (o2 == null) 
            {
                diff = 1;
            }
            else 
            { // Both values are both of the same column-class, so compare them.
                diff = model.getComparator(col).compare(o1, o2);
            }
            if (diff != 0) 
            {
                // Order -1 flips the result, which also moves nulls to the end.
                return sortKey.order == -1 ? -diff : diff;
            }
        }
        // all comparison values are 0
        return 0;
    }
}
