/*
 * ListSelectionModel that forwards each call to the selection model the primary table had at
 * construction time. If this object is installed on another table, both tables read and change one
 * shared row selection and notify the same listeners.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class SharedSelectionModel
  implements ListSelectionModel
{
  protected JTable primaryTable;
  protected JTable secondaryTable;
  protected ListSelectionModel selectionModel;

  /**
   * primary must not be null because its model is read here. A later setSelectionModel on that table
   * is not followed.
   */
  public SharedSelectionModel(JTable primary, JTable secondary)
  {
    primaryTable = primary;
    secondaryTable = secondary;
    selectionModel = primaryTable.getSelectionModel();
  }

  public void setSelectionInterval(int i, int j)
  {
    // JTable.clearSelection clears both the row and the column selection of the primary table
    // before the new interval is set, so listeners first see the clear and then the new selection.
    primaryTable.clearSelection();
    selectionModel.setSelectionInterval(i, j);
  }

  public void addSelectionInterval(int i, int j)
  {
    // Unlike setSelectionInterval, nothing is cleared first, so the existing selection stays and
    // the interval is added to it.
    selectionModel.addSelectionInterval(i, j);
  }

  public void removeSelectionInterval(int i, int j)
  {
    selectionModel.removeSelectionInterval(i, j);
  }

  public int getMinSelectionIndex()
  {
    return selectionModel.getMinSelectionIndex();
  }

  public int getMaxSelectionIndex()
  {
    return selectionModel.getMaxSelectionIndex();
  }

  public boolean isSelectedIndex(int i)
  {
    return selectionModel.isSelectedIndex(i);
  }

  public int getAnchorSelectionIndex()
  {
    return selectionModel.getAnchorSelectionIndex();
  }

  public void setAnchorSelectionIndex(int i)
  {
    selectionModel.setAnchorSelectionIndex(i);
  }

  public int getLeadSelectionIndex()
  {
    return selectionModel.getLeadSelectionIndex();
  }

  public void setLeadSelectionIndex(int i)
  {
    selectionModel.setLeadSelectionIndex(i);
  }

  public void clearSelection()
  {
    selectionModel.clearSelection();
  }

  public boolean isSelectionEmpty()
  {
    return selectionModel.isSelectionEmpty();
  }

  public void insertIndexInterval(int i, int j, boolean before)
  {
    // Row insertions reported by either table shift the indices in the one shared model.
    selectionModel.insertIndexInterval(i, j, before);
  }

  public void removeIndexInterval(int i, int j)
  {
    selectionModel.removeIndexInterval(i, j);
  }

  public void setValueIsAdjusting(boolean isAdjusting)
  {
    selectionModel.setValueIsAdjusting(isAdjusting);
  }

  public boolean getValueIsAdjusting()
  {
    return selectionModel.getValueIsAdjusting();
  }

  public void setSelectionMode(int i)
  {
    selectionModel.setSelectionMode(i);
  }

  public int getSelectionMode()
  {
    return selectionModel.getSelectionMode();
  }

  public void addListSelectionListener(ListSelectionListener listener)
  {
    // Listeners are attached to the shared model, so they receive selection changes made through
    // either table.
    selectionModel.addListSelectionListener(listener);
  }

  public void removeListSelectionListener(ListSelectionListener listener)
  {
    selectionModel.removeListSelectionListener(listener);
  }
}
