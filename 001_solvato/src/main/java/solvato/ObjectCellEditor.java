package solvato;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Celleditor that can also provide its editing component for lists.
 */
public class ObjectCellEditor
  extends DefaultCellEditor
  implements ListCellProvider
{
  
  /**
   * Constructs a ObjectCellEditor that uses a check box
   * as the editing component.
   *
   * @param  checkBox  the check box used as editor
   */
  public ObjectCellEditor(JCheckBox checkBox)
  {
    super(checkBox);
  }
  
  /**
   * Constructs a ObjectCellEditor that uses a combo box
   * as the editing component.
   *
   * @param  comboBox  the combo box used as editor
   */
  public ObjectCellEditor(JComboBox comboBox)
  {
    super(comboBox);
  }
 
  /**
   * Constructs a ObjectCellEditor that uses a text field
   * as the editing component.
   *
   * @param  textField  the text field used as editor
   */
  public ObjectCellEditor(JTextField textField)
  {
    super(textField);
  }

  /**
   * Sets the value on the editor and returns the editing component for use in a list.
   */
  public Component getListComponent(JList list, Object value,
      boolean isSelected, int index)
  {
    // list, isSelected and index are unused. The same component instance is returned on every
    // call, so it cannot show two cells at once.
    delegate.setValue(value);
    return editorComponent;
  }
}
