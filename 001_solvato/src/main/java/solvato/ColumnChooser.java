/*
 * Builds a popup from ColumnOption entries: headings become plain labels and choices become radio
 * items in one button group, so one choice is selected at a time. Choosing an item copies its
 * columns to the attached field. attach must come first; choices made before it change nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * The search field's menu of the columns its completion draws from: headings as labels, one radio
 * item per choice.
 */
public class ColumnChooser extends JPopupMenu {

	private Vector options;
	private AutoCompleteField field;

	public ColumnChooser(Vector options) {
		this.options = options;
		ButtonGroup group = new ButtonGroup();
		for (Object o : options) {
			// Each entry must be a ColumnOption, or the cast throws.
			final ColumnOption option = (ColumnOption) o;
			if (option.getKind() == ColumnOption.HEADING) {
				add(new JLabel(option.getTitle()));
				continue;
			}
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(option.getTitle());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (field != null)
						field.setCompletionColumns(option.getColumns());
				}
			});
			group.add(item);
			add(item);
		}
	}

	/**
	 * Makes the table the field's completion source and this menu the field's popup menu.
	 */
	public void attach(FileTable table, AutoCompleteField field) {
		this.field = field;
		field.setCompletionSource(table);
		field.setPopupMenu(this);
	}
}
