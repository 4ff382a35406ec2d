/*
 * Shows the parsed library's songs in a sortable, multi-select table whose rows come from an
 * iTunesSongTableModel over the shared ITunesData. The constructor sets the column widths and
 * gives each column its own renderer. The renderer stripes rows, colours selected rows and turns
 * the length column from milliseconds into minutes and seconds.
 */
package com.solvato.itunes2java.filechooser;

import com.solvato.itunes2java.MultiColumnPatternFilter;
import com.solvato.itunes2java.sax.ITunesData;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;

/**
 * Diese Klasse ist die Musikbibliothek-Tabelle innerhalb des iTunesFileChoosers. Der Klasse wird die 
 * Musikbibliothek, die vom SAX-Parser geparsed wurde, mitgegeben. Daraus werden das Model, die Spaltenbreite
 * und die Renderer gesetzt.
 * 
 */
public class ITunesTable extends JXTable {

  private ITunesData data;
  private iTunesSongTableModel tableModel;
  private MultiColumnPatternFilter patternFilter;

  public ITunesTable(final ITunesData data) {
    this.data = data;
    tableModel = new iTunesSongTableModel(data);
    setModel(tableModel);
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    setColumnControlVisible(true);

    setSortable(true);
    // Die Spaltenbreiten initialisieren
    TableColumnModel cm = getColumnModel();
    // Column indexes from Columns can serve as view positions here because no column has been
    // moved yet, so view and model order still match.
    cm.getColumn(Columns.TITLE.index).setPreferredWidth(140);
    cm.getColumn(Columns.LENGTH.index).setMinWidth(50);
    cm.getColumn(Columns.LENGTH.index).setMaxWidth(50);

    // Die Renderer für die Spalten setzten
    for (int i = 0; i < getColumnCount(); i++)
      getColumn(getColumnName(i)).setCellRenderer(new iTunesTableRenderer(i));
  }

  public iTunesSongTableModel getTableModel() {
    return tableModel;
  }

  /**
   * Renderer für die Zellen der Tabelle
   */
  private class iTunesTableRenderer extends DefaultTableCellRenderer {
    private int columnNum;
    private float fontSize = 10f;
    private Color bgColor = new Color(237, 243, 254);
    private Color selectionColor = new Color(61, 128, 223);

    public iTunesTableRenderer(int colnum) {
      this.columnNum = colnum;
      if (colnum == Columns.LENGTH.index)
        setHorizontalAlignment(SwingConstants.RIGHT);
      else
        setHorizontalAlignment(SwingConstants.LEFT);
      this.setFont(this.getFont().deriveFont(fontSize));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      // Moving columns changes their view positions, so the model index is what gets compared with
      // Columns.LENGTH.index below.
      column = table.convertColumnIndexToModel(column);
      if (isSelected) {
        setForeground(Color.WHITE);
        setBackground(selectionColor);
      }
      else {
        setForeground(Color.BLACK);
        // Odd rows get the light blue and even rows white, which gives alternating stripes.
        if (row % 2 == 1)
          setBackground(bgColor);
        else
          setBackground(Color.WHITE);
      }
      if (column == Columns.LENGTH.index) { // Laufzeit darstellen wie 9:02
        int laufzeit = (Integer) value;
        // The length arrives in milliseconds. For 542000, 542000 / 60000 = 9 minutes and (542000 %
        // 60000) / 1000 = 2 seconds, which the padding zero below turns into "9:02".
        int minuten = laufzeit / 60000;
        int sekunden = (laufzeit % 60000) / 1000;
        if (sekunden < 10)
          super.setText(minuten + ":0" + sekunden);
        else
          super.setText(minuten + ":" + sekunden);
      }
      else
        super.setText((String) value);
      return this;
    }
  }
}
