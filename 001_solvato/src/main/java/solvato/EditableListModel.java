/*
 * List model in which every cell reports itself editable; replaceItem stores an edited value at
 * index i.
 */
package solvato;

import javax.swing.DefaultListModel;

public class EditableListModel
  extends DefaultListModel
  implements EditableModel
{
    public boolean isCellEditable(int i)
    {
        return true;
    }

    public void replaceItem(Object object, int i)
    {
        super.setElementAt(object, i);
    }
}
