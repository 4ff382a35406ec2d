/*
 * Cell editors whose text field, check box or combo box is given a one-pixel black line border, so
 * the cell being edited stands out from the table grid.
 */
package solvato;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class BorderedCellEditor extends DefaultCellEditor
{
  public BorderedCellEditor(JTextField textfield)
  {
    super(textfield);
    textfield.setBorder(new LineBorder(Color.black));
  }

  public BorderedCellEditor(JCheckBox checkbox)
  {
    super(checkbox);
    checkbox.setBorder(new LineBorder(Color.black));
  }

  public BorderedCellEditor(JComboBox combobox)
  {
    super(combobox);
    combobox.setBorder(new LineBorder(Color.black));
  }
}
