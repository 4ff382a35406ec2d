/*
 * Renders table header cells through a delegate renderer and adds a sort arrow taken from the
 * SortableTableModel. Model columns 0 and 1 are left-aligned with a leading space, and when sorted
 * their arrow is pushed to the right edge. The other columns are right-aligned, with the arrow
 * placed just after the text.
 */
package solvato;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** The sort indicator in the table header. */
class SortIndicatorRenderer implements TableCellRenderer 
{
    TableCellRenderer delegate;
    private final int gap;
    final SortableTableModel model;
    
    public SortIndicatorRenderer(SortableTableModel model, 
            TableCellRenderer delegate)
    {
        this.model = model;
        gap = 4;
        this.delegate = delegate;
    }

    public Component getTableCellRendererComponent(JTable table, 
            Object value, boolean isSelected, boolean hasFocus, 
            int row, int column)
    {
        int modelColumn = table.convertColumnIndexToModel(column);
        // The delegate receives the model column, not the view column, and must return a JLabel or
        // the cast throws ClassCastException.
        JLabel label = (JLabel) delegate.getTableCellRendererComponent(table,
                value,
                isSelected, 
                hasFocus, 
                row,
                modelColumn);
        // Look up the sort status.
        int status = model.getSortOrder(modelColumn);
        if (status != SortableTableModel.NOT_SORTED) 
        {
            if (modelColumn < 2)
            {
                label.setText(" " + label.getText());
                int totalWidth = table.getColumnModel().getColumn(column).getWidth();
                FontMetrics fontMetrics = label.getFontMetrics(label.getFont());
                int stringWidth = fontMetrics.stringWidth(label.getText());
                int arrowWidth = 0;
                Icon arrowIcon = model.getSortIcon(modelColumn, label.getFont().getSize());
                arrowWidth= arrowIcon.getIconWidth();
                label.setIcon(arrowIcon);
                // The gap fills the remaining width, including the added leading space in the
                // measured text: a 120-pixel column with 40 pixels of text and a 12-pixel arrow
                // gives 120-40-12-4 = 64.
                label.setIconTextGap(totalWidth - stringWidth - arrowWidth - gap);
                label.setHorizontalAlignment(SwingConstants.LEFT);  
                // A LEFT text position puts the text before the icon, so the arrow follows the
                // title.
                label.setHorizontalTextPosition(SwingConstants.LEFT);
            }
            else
            { 
                label.setIcon(model.getSortIcon(modelColumn, label.getFont().getSize()));
                label.setIconTextGap(gap);
                label.setHorizontalAlignment(SwingConstants.RIGHT);  
                label.setHorizontalTextPosition(SwingConstants.LEFT);
            }
        }
        else
        { // No sorts currently on this column
            if (modelColumn < 2)
            {
                label.setHorizontalAlignment(SwingConstants.LEFT);  
                label.setHorizontalTextPosition(SwingConstants.LEFT);
                label.setText(" " + label.getText());
            }
            else
            {
                label.setHorizontalAlignment(SwingConstants.RIGHT);  
                label.setHorizontalTextPosition(SwingConstants.LEFT);
                label.setText(label.getText() + " ");
            }
            // Clears any icon the label may still carry from an earlier sorted render.
            label.setIcon(null);
        }
        return label;
    }
}
