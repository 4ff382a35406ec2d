/*
 * Text field that runs one callback on Enter and another on each insertion or removal of text.
 * installAutoComplete hands the shared completions list to the SwingX decorator, and
 * updateCompletions refills that list from the completion table's model each time the field gains
 * focus. installSearch points both callbacks at searchTarget, so once it is installed a search
 * target must be set before the user types or presses Enter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Search field: Enter calls the callback, every change of the text calls the search callback,
 * completion offers the values of a table's rows, and a search target is searched for the text.
 */
public class AutoCompleteField extends HintTextField {

	private Callback callback;
	private Callback searchCallback;
	private JTable completionSource;
	private Integer[] completionColumns;
	/**
	 * Final and refilled in place, because the decorator was given this exact list instance.
	 */
	private final List<String> completions = new ArrayList<String>();
	private JTextComponent searchTarget;

	public AutoCompleteField() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (callback != null)
					callback.call();
			}
		});
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { changed(); }
			public void removeUpdate(DocumentEvent e) { changed(); }
			// Attribute changes carry no text edit, so only inserts and removals trigger the
			// search callback.
			public void changedUpdate(DocumentEvent e) { }
		});
	}

	public AutoCompleteField(FileTable table) {
		this();
		completionSource = table;
	}

	private void changed() {
		if (searchCallback != null)
			searchCallback.call();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setSearchCallback(Callback searchCallback) {
		this.searchCallback = searchCallback;
	}

	public void setCompletionSource(JTable table) {
		this.completionSource = table;
	}

	public void setCompletionColumns(Integer[] columns) {
		this.completionColumns = columns;
	}

	public void setPopupMenu(JPopupMenu menu) {
		setComponentPopupMenu(menu);
	}

	/**
	 * Completes the typed text from the source table's values, read anew whenever the field gets
	 * the focus.
	 */
	public void installAutoComplete() {
		AutoCompleteDecorator.decorate(this, completions, false);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				updateCompletions();
			}
		});
	}

	/**
	 * Clears the list first, so with no source table the completion list is left empty.
	 */
	void updateCompletions() {
		completions.clear();
		if (completionSource == null)
			return;
		TableModel model = completionSource.getModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			for (int col = 0; col < model.getColumnCount(); col++) {
				// A null or empty column array means every column is used; with columns {0, 2},
				// column 1 is skipped.
				if (completionColumns != null && completionColumns.length > 0 && !contains(completionColumns, col))
					continue;
				Object value = model.getValueAt(row, col);
				// Values are trimmed, empties are skipped and duplicates are added once; the
				// contains check scans the whole list for each cell.
				String text = value == null ? "" : value.toString().trim();
				if (text.length() > 0 && !completions.contains(text))
					completions.add(text);
			}
		}
	}

	/**
	 * Compares by intValue, so boxed Integers match by value rather than identity.
	 */
	private static boolean contains(Integer[] columns, int col) {
		for (Integer c : columns)
			if (c.intValue() == col)
				return true;
		return false;
	}

	public void setSearchTarget(JTextComponent target) {
		this.searchTarget = target;
	}

	/**
	 * Enter and every change search the target for the text (ignoring case) and select and
	 * highlight the first hit.
	 */
	public void installSearch() {
		Callback search = new Callback() {
			public void call() {
				searchTarget();
			}
		};
		setCallback(search);
		setSearchCallback(search);
	}

	void searchTarget() {
		// Old highlights are removed first, so an empty or unmatched key leaves the target
		// unmarked.
		searchTarget.getHighlighter().removeAllHighlights();
		String key = getText().toLowerCase();
		if (key.length() == 0)
			return;
		// Both texts are lowercased: key "ab" in "xAbc" gives index 1 and marks 1 to 3.
		int index = searchTarget.getText().toLowerCase().indexOf(key);
		if (index < 0)
			return;
		try {
			searchTarget.getHighlighter().addHighlight(index, index + key.length(), DefaultHighlighter.DefaultPainter);
		} catch (BadLocationException e) {
			// On a bad offset neither the highlight nor the selection is changed.
			return;
		}
		// setCaretPosition puts both mark and dot at the hit, and moveCaretPosition then moves
		// only the dot, which selects the match.
		searchTarget.setCaretPosition(index);
		searchTarget.moveCaretPosition(index + key.length());
	}
}
