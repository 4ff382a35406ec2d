package solvato;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Sets a column's minimum, maximum and preferred width; a missing column is left alone.
 */
public class ColumnWidths {

	public static void setWidths(TableColumnExt column, int min, int max, int preferred) {
		if (column == null)
			return;
		column.setMinWidth(min);
		column.setMaxWidth(max);
		column.setPreferredWidth(preferred);
	}
}
