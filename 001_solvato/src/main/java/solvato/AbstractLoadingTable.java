package solvato;

import com.jidesoft.swing.TableSearchable;
import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingWorker;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * JXTable, die ihre Daten über einen SwingWorker im Hintergrund nachlädt,
 * um die Anzeige zu entlasten.
 * 
 */
public abstract class AbstractLoadingTable extends JXTable 
		implements PreferenceChangeListener, Scrollable {

	/*
	 * für liveSearch
	 */
	public static boolean liveSearch = false;
	private TableSearchable searchable;
	private boolean searchEnabled = true;

	/*
	 * für loadInBackground (Ladehinweis)
	 */
	public static Image loaderImage = new ImageIcon(BaseTree.class.getResource(
			"/res/pics/ajax-loader2.gif")).getImage();
	public boolean showLoader = true;
	public String loadingMessage = "Loading...";

	/**
	 * Package-visible so TableLoadWorker can log load failures.
	 */
	Logger log = Logger.getLogger(getClass().getName());

	static {
		// 1.0 is the highest acceleration priority hint for the shared loader image.
		loaderImage.setAccelerationPriority(1.0f);
	}

	public AbstractLoadingTable() {
		super();
		setColumnControlVisible(true);
		if (SystemPreferences.getInstance().isUseLiveSearch()) {
		}
		// The table registers itself for preference changes. The model constructor does the same
		// but leaves column control unchanged.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	public AbstractLoadingTable(TableModel model) {
		super(model);
		if (SystemPreferences.getInstance().isUseLiveSearch()) {
		}
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	/**
	 * mapper[i] is the view index for the model index of the i-th column returned by getColumns().
	 */
	private void updateSearchColumns() {
		List columns = getColumns();
		int index = 0;
		int[] mapper = new int[columns.size()];
		for (Object column : columns) {
			mapper[index++] = convertColumnIndexToView(((TableColumnExt) column)
					.getModelIndex());
		}
		searchable.setSearchColumnIndices(mapper);
	}

	public void preferenceChange(PreferenceChangeEvent evt) {
	}

	public TableColumnExt getColumnByName(String name) {
		return getColumnExt(name);
	}

	/**
	 * Holt anhand des Modelindex die Column.
	 */
	public TableColumnExt getColumnByModelIndex(int modelIndex) {
		// getColumns(true) includes hidden columns, so those are found as well. Returns null when
		// no column has this model index.
		for (TableColumn tableColumn : getColumns(true)) {
			if (tableColumn.getModelIndex() == modelIndex) {
				return (TableColumnExt) tableColumn;
			}
		}
		return null;
	}

	/**
	 * Wie getColumnByModelIndex, allerdings hier Bereich prï¿½fen.
	 */
	public TableColumnExt getVisibleColumnByModelIndex(int modelIndex) {
		int cntColumns = getColumnCount(true);
		int cntColumnsVisible = getColumnCount(false);
		// A hidden column has no view index (-1), so it yields null, the same as an out-of-range
		// model index.
		if (modelIndex < cntColumns) {
			int viewColumnIndex = this.convertColumnIndexToView(modelIndex);
			System.out.println("MODEL-INDEX IST: " + modelIndex
					+ " getColumnCount(ALL): " + cntColumns);
			System.out.println("VIEW-INDEX IST: " + viewColumnIndex
					+ " getColumnCount(NUR VISIBLE): " + cntColumnsVisible);
			if (viewColumnIndex >= 0 && viewColumnIndex < cntColumnsVisible) {
				return getColumnExt(viewColumnIndex);
			}
		}
		return null;
	}

	/**
	 * ModelIndex der selektierten Spalte
	 */
	public int getSelectedModelColumn() {
		// -1 when no column is selected.
		return convertColumnIndexToModel(getSelectedColumn());
	}

	/**
	 * ModelIndex der selektierten Zeile
	 */
	public int getSelectedModelRow() {
		// -1 when no row is selected, through the convertRowIndexToModel override below.
		return convertRowIndexToModel(getSelectedRow());
	}

	/**
	 * Liefert -1 zurück, wenn der View-Index nicht umgerechnet werden kann,
	 * z.B. wenn nichts selektiert ist.
	 */
	@Override
	public int convertRowIndexToModel(int viewRowIndex) {
		int modelRow;
		try {
			// Any conversion failure, such as an index outside the sorted view, is reported as -1
			// instead of an exception.
			modelRow = super.convertRowIndexToModel(viewRowIndex);
		} catch (Exception e) {
			modelRow = -1;
		}
		return modelRow;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// Always null, so cells show no tooltips.
		return null;
	}

	// ******* setting selection ********
	public void selectFirstRow() {
		selectRow(0);
	}

	public void selectRow(int rowNumber) {
		// es darf nicht überschritten werden
		if (rowNumber < this.getRowCount()) {
			changeSelection(rowNumber, getSelectedColumn(), true, false);
			requestFocus(true);
		}
	}

	public void selectLastRow() {
		selectRow(getRowCount() - 1);
	}

	public void selectNextRow() {
		moveToNextRow(true);
	}

	public void moveToNextRow(boolean rollover) {
		// With no selection (-1) this starts at row 0. With 5 rows and row 4 selected, index 5
		// wraps to 0 with rollover and otherwise stays at 4.
		int selectedRowIndex = getSelectedRow() + 1;
		if (selectedRowIndex >= getRowCount()) {
			if (rollover) {
				selectedRowIndex = 0;
			} else {
				selectedRowIndex = getRowCount() - 1;
			}
		} else if (selectedRowIndex < 0) {
			if (rollover) {
				selectedRowIndex = getRowCount() - 1;
			} else {
				selectedRowIndex = 0;
			}
		}
		// Clearing first means the toggling selectRow always ends with the target row selected.
		clearSelection();
		selectRow(selectedRowIndex);
	}

	public void selectPreviousRow() {
		moveToPreviousRow(true);
	}

	public void moveToPreviousRow(boolean rollover) {
		// No selection gives -2, which becomes the last row with rollover and otherwise row 0;
		// moving back from row 0 behaves the same way.
		int selectedRowIndex = getSelectedRow() - 1;
		if (selectedRowIndex >= getRowCount()) {
			if (rollover) {
				selectedRowIndex = 0;
			} else {
				selectedRowIndex = getRowCount() - 1;
			}
		} else if (selectedRowIndex < 0) {
			if (rollover) {
				selectedRowIndex = getRowCount() - 1;
			} else {
				selectedRowIndex = 0;
			}
		}
		clearSelection();
		selectRow(selectedRowIndex);
	}

	/**
	 * Vor rowIndex den vorherigen Index ermitteln.
	 * 
	 * @param rollover
	 *            -> Rollover von erster Row nach letzter Row
	 */
	public int previousRowIndex(int rowIndex, boolean rollover) {
		int index = rowIndex;
		index--;
		// E.g. from row 0: the last row with rollover, otherwise row 0 again.
		if (index < 0) {
			if (rollover) {
				index = getRowCount() - 1;
			} else {
				index = 0;
			}
		}
		return index;
	}

	/**
	 * Hinter rowIndex den nächsten Index ermitteln.
	 * 
	 * @param rollover
	 *            -> Rollover von letzter Row nach erster Row
	 * @param allowNone
	 *            -> Wenn Rollover auf false steht, wird nach dem Ende bei
	 *            true die letzte Row, bei false -1 zurückgeliefert.
	 */
	public int nextRowIndex(int rowIndex, boolean rollover, boolean allowNone) {
		System.out.println("getnext row " + rowIndex);
		System.out.println("stopOnEnd = " + allowNone);
		// Without allowNone, a start of -1 stays -1 instead of moving to row 0.
		if (!allowNone && rowIndex == -1) {
			return -1;
		}
		int index = rowIndex;
		index++;
		int cntRow = getRowCount();
		// With 5 rows and rowIndex 4: rollover gives 0, allowNone gives 4, otherwise -1.
		if (index > cntRow - 1) {
			if (rollover) {
				index = 0;
			} else if (allowNone) {
				index = cntRow - 1;
			} else {
				index = -1;
			}
		}
		return index;
	}

	public void setRowSelected(int row, boolean isSelected) {
		ListSelectionModel selectionModel = getSelectionModel();
		if (row < getRowCount()) {
			if (isSelected) {
				// Selecting toggles the same way selectRow does, so only a row not yet selected is
				// toggled; deselecting removes only this row from the selection.
				if (!isRowSelected(row)) {
					changeSelection(row, getSelectedColumn(), true, false);
				}
			} else {
				selectionModel.removeSelectionInterval(row, row);
			}
			requestFocus(true);
		}
	}

	/* ******** methods to override ******* */
	/**
	 * <b>zum Implementieren</b> Methode, die die Daten nachlï¿½dt.
	 */
	protected abstract void loadData();

	// ******* refresh methods ********
	public void refreshData() {
		// Requires the model to be an AbstractTableModel; the cast fails otherwise.
		getAbstractModel().fireTableDataChanged();
	}

	private AbstractTableModel getAbstractModel() {
		return (AbstractTableModel) getModel();
	}

	// ******* load methods ********
	/**
	 * <b>aufrufen</b> stößt den SwingWorker direkt in einer eigenen Methode
	 * an. Dieser lädt selbst die Daten nach über loadData() und ruft anschließend
	 * den refreshView() auf. Damit belasten wir nicht die EventQueue und der
	 * Benutzer kann parallel weiterarbeiten.
	 */
	public SwingWorker loadInBackground() {
		setDoubleBuffered(true);
		// The worker runs loadData() off the event thread and then calls refreshView().
		SwingWorker worker = new TableLoadWorker(this);
		worker.execute();
		return worker;
	}

	protected void refreshView() {
		validate();
		repaint();
	}

}
