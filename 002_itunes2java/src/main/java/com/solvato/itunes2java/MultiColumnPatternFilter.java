/*
 * A SwingX PatternFilter that accepts a row when its pattern is found in the text of any of
 * several column values rather than a single column. test always delegates to testAllCols.
 * testAllCols scans every adapter column, or only the columns the given JXTable reports as visible
 * when filterOnlyVisibleColumns is set. testSpecialCols instead scans just the column indexes
 * passed to the int[] constructor.
 */
package com.solvato.itunes2java;

import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * MultiColumnPatternFilter.
 */

public class MultiColumnPatternFilter extends PatternFilter
{

  /**
   * Only the int[] constructor sets this, and only testSpecialCols reads it.
   */
  private int[] filterCols;

  private boolean checkAllCols = true;
  private Logger logger = Logger.getLogger(this.getClass().getName());
  private JXTable table;
  /**
   * When true, testAllCols reads columns from table, so the JXTable constructor must have been
   * used.
   */
  private boolean filterOnlyVisibleColumns = false;
  private List<TableColumn> columns = null;

  public MultiColumnPatternFilter()
  {
    super();
    checkAllCols = true;
  }

  public MultiColumnPatternFilter(JXTable table)
  {
    super();
    this.table = table;
  }

  public MultiColumnPatternFilter(int[] filterCols)
  {
    super();
    // The array is copied so later changes to the caller's array leave the filter unchanged.
    int[] fCols = new int[filterCols.length];
    System.arraycopy(filterCols, 0, fCols, 0, filterCols.length);
    this.filterCols = fCols;
    checkAllCols = false;
  }

  public boolean isFilterOnlyVisibleColumns()
  {
    return filterOnlyVisibleColumns;
  }

  public void setFilterOnlyVisibleColumns(boolean filterOnlyVisibleColumns)
  {
    this.filterOnlyVisibleColumns = filterOnlyVisibleColumns;
  }

  @Override
  public boolean test(int row)
  {
    return testAllCols(row);
  }

  /**
   * Do a search thru all cols
   *
   * @param row
   * @return true, if find match in any column
   */
  public boolean testAllCols(int row)
  {
    // With no pattern, every row is rejected. The base class's single filter column still has to
    // be testable before any column is searched.
    if (pattern == null) {
      return false;
    }
    else if (!adapter.isTestable(getColumnIndex())) {
      return false;
    }
    if (!filterOnlyVisibleColumns) {
      int colCts = adapter.getColumnCount();
      for (int i = 0; i < colCts; i++) {
        Object value = getInputValue(row, i);
        if (value == null) continue;
        // find() matches anywhere in the text, so the pattern ab matches the value Cabin.
        // Appending "" turns numbers and other objects into their string form.
        Matcher m = pattern.matcher(value + "");
        boolean ret = m.find();
        if (ret) {
          return true;
        }
      }
      return false;
    }
    else {
      // includeHidden is always false here, so only visible columns are returned. Each column's
      // model index then selects the value to test.
      boolean includeHidden = !filterOnlyVisibleColumns;
      List<TableColumn> cols = table.getColumns(includeHidden);
      for (TableColumn column : cols) {
        Object value = getInputValue(row, column.getModelIndex());
        if (value == null) continue;
        Matcher m = pattern.matcher(value + "");
        boolean ret = m.find();
        if (ret) {
          return true;
        }
      }
      return false;
    }
  }

  public boolean testSpecialCols(int row)
  {
    // Each listed column's testability is checked here. The row is rejected at the first
    // untestable column that is reached before any match. pattern must be non-null.
    for (int col : filterCols) {
      if (!adapter.isTestable(col)) {
        logger.warning("column " + col + " not testable");
        return false;
      }
      Object value = getInputValue(row, col);
      if (value == null) continue;
      Matcher m = pattern.matcher(value + "");
      boolean ret = m.find();
      if (ret) {
        return true;
      }
    }
    return false;
  }

}
