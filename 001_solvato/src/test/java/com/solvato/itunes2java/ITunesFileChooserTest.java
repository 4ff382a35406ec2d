/*
 * Drives the iTunes chooser dialog against a temporary library written by ITunesTestLibrary. show
 * runs the blocking showOpenDialog through open and keeps its return code in result, then finds
 * the table, the playlist combo and the status label. The other helpers use these fields, so each
 * test calls show first. shown flattens titles, combo entries and status into one list for a
 * single comparison, and add selects rows, presses add and returns the chosen files.
 */
package com.solvato.itunes2java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static solvato.ITunesTestLibrary.*;
import static solvato.TestComponents.*;

import com.solvato.itunes2java.filechooser.Columns;
import com.solvato.itunes2java.filechooser.ITunesTable;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.decorator.SortOrder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.ConvertButton;
import solvato.HintTextField;
import solvato.ITunesTestLibrary;
import solvato.LoadingPanel;
import solvato.LocaleComboBox;
import solvato.TextLabel;

class ITunesFileChooserTest {
  @TempDir
  File dir;
  ITunesFileChooser chooser = new ITunesFileChooser();
  FutureTask<Integer> result;
  JDialog dialog;
  ITunesTable table;
  LocaleComboBox combo;
  TextLabel status;

  void show(String... playlists) throws Exception {
    chooser.setXmlPath(ITunesTestLibrary.write(dir, playlists));
    result = open(() -> chooser.showOpenDialog(null));
    dialog = dialogWith(ITunesTable.class);
    table = all(dialog, ITunesTable.class).get(0);
    combo = all(dialog, LocaleComboBox.class).get(0);
    status = all(dialog, TextLabel.class).get(1);
    // The status stays empty until the library is loaded, so waiting for it keeps the assertions
    // off half-filled lists.
    waitUntil(() -> !status.getText().isEmpty());
  }

  List<String> shown() {
    List<String> list = new ArrayList<String>();
    // getValueAt takes a view column, so the model index of the title column is mapped first; + ""
    // turns each cell into text.
    for (int i = 0; i < table.getRowCount(); i++) list.add(table.getValueAt(i, table.convertColumnIndexToView(Columns.TITLE.index)) + "");
    for (int i = 0; i < combo.getItemCount(); i++) list.add(combo.getItemAt(i) + "");
    list.add(status.getText());
    return list;
  }

  List<File> add(int... rows) throws Exception {
    onEdt(() -> {
      for (int row : rows) table.addRowSelectionInterval(row, row);
    });
    // The second ConvertButton adds the selection; the first one cancels, as
    // opensAgainWithTheLibrary shows.
    onEdt(() -> all(dialog, ConvertButton.class).get(1).doClick());
    assertEquals(ITunesFileChooser.APPROVE_OPTION, (int) result.get(10, TimeUnit.SECONDS));
    return chooser.getSelectedFiles();
  }

  @Test
  void listsFiltersAndAddsTheChosenFiles() throws Exception {
    show("Library:101,102,103", "Party:103,101");
    assertEquals(List.of("Alpha", "Bravo", "Delta", " Library (3)", " Party (2)", "3 of 3 items"), shown());
    HintTextField search = all(dialog, HintTextField.class).get(0);
    type(search, "del");
    // Bravo has no "del" in its title yet stays, so the filter looks past titles; the count drops
    // to 2 of 3.
    assertEquals(List.of("Bravo", "Delta", " Library (3)", " Party (2)", "2 of 3 items"), shown());
    onEdt(() -> search.setText(""));
    assertEquals("3 of 3 items", status.getText());
    // Rows 0 and 1 give a.mp3 and "b c.mp3", with the space kept in the file name.
    assertEquals(List.of(new File(dir, "a.mp3"), new File(dir, "b c.mp3")), add(0, 1));
  }

  @Test
  void showsTheNoItunesMessageWithoutLibrary() throws Exception {
    chooser.setXmlPath(new File(dir, "none.xml"));
    result = open(() -> chooser.showOpenDialog(null));
    JOptionPane pane = all(dialogWith(JOptionPane.class), JOptionPane.class).get(0);
    assertEquals("Unfortunatly there was no iTunes found on your system.", pane.getMessage());
    onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
    // After the notice is dismissed the chooser dialog still opens; closing its window gives
    // ERROR_OPTION.
    dialog = dialogWith(ITunesTable.class);
    onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
    assertEquals(ITunesFileChooser.ERROR_OPTION, (int) result.get(10, TimeUnit.SECONDS));
  }

  @Test
  void addGivesTheFilesOfTheSortedRows() throws Exception {
    show("Library:101,102,103");
    onEdt(() -> table.setSortOrder(Columns.TITLE.index, SortOrder.DESCENDING));
    // With titles descending, row 0 shows Delta, and adding it yields d.mp3: the file follows the
    // row as displayed.
    assertEquals(List.of(new File(dir, "d.mp3")), add(0));
  }

  @Test
  void hiddenEmptyPlaylistsLeaveTheOthersSelectable() throws Exception {
    chooser.setIncludeEmptyPlaylists(false);
    show("Library:101,102,103", "Empty:", "Party:103,101");
    onEdt(() -> combo.setSelectedIndex(1));
    // Once the empty playlist is hidden, index 1 is Party; its tracks come in playlist order,
    // Delta before Alpha.
    assertEquals(List.of("Delta", "Alpha", " Library (3)", " Party (2)", "2 of 2 items"), shown());
    // add with no rows just presses add, so the dialog closes and the test ends on APPROVE_OPTION.
    add();
  }

  @Test
  void oneLetterFindsEachTrackOfTheFirstPlaylistOnce() throws Exception {
    show("Library:103,101", "Party:102");
    type(all(dialog, HintTextField.class).get(0), "a");
    assertEquals(List.of("Delta", "Alpha", " Library (2)", " Party (1)", "2 of 3 items"), shown());
    add();
  }

  @Test
  void editedSearchesFindWhatTheirTextMatches() throws Exception {
    show("Library:101,102,103", "Party:101,102");
    HintTextField search = all(dialog, HintTextField.class).get(0);
    type(search, "ah");
    // Inserting "lp" after the first letter turns "ah" into "alph", which leaves only Alpha; these
    // edits go through the document rather than through setText.
    onEdt(() -> search.getDocument().insertString(1, "lp", null));
    assertEquals(List.of("Alpha", " Library (3)", " Party (2)", "1 of 3 items"), shown());
    onEdt(() -> search.setText("elt"));
    onEdt(() -> search.getDocument().remove(2, 1));
    assertEquals(List.of("Bravo", "Delta", " Library (3)", " Party (2)", "2 of 3 items"), shown());
    onEdt(() -> combo.setSelectedIndex(1));
    // the switch passes the focus through the search field back to the list, which shows the hint
    waitUntil(() -> search.getText().equals("Search") || !dialog.isFocused());
    type(search, "");
    onEdt(() -> search.setText("eltx"));
    // "eltx" loses its fourth character and becomes "elt", which matches nothing in Party: 0 of 2
    // items.
    onEdt(() -> search.getDocument().remove(3, 1));
    assertEquals(List.of(" Library (3)", " Party (2)", "0 of 2 items"), shown());
    add();
  }

  @Test
  void opensAgainWithTheLibrary() throws Exception {
    show("Library:101,102,103", "Party:103,101");
    onEdt(() -> all(dialog, ConvertButton.class).get(0).doClick());
    assertEquals(ITunesFileChooser.CANCEL_OPTION, (int) result.get(10, TimeUnit.SECONDS));
    show("Library:101,102,103", "Party:103,101");
    assertEquals(List.of("Alpha", "Bravo", "Delta", " Library (3)", " Party (2)", "3 of 3 items"), shown());
    // Reopening must not leave the loading panel busy over the list already shown.
    assertFalse(all(dialog, LoadingPanel.class).get(0).isBusy());
    add();
  }

  @Test
  void selectedFileDecodesTheWholeLocation() throws Exception {
    // A '#' in the folder name would cut a URL location short, so this checks that the whole
    // location is decoded.
    dir = new File(dir, "1#2");
    dir.mkdir();
    show("Library:101,102,103");
    add(1);
    assertEquals(new File(dir, "b c.mp3"), chooser.getSelectedFile());
  }

  @Test
  void escapeCancels() throws Exception {
    show("Library:101");
    // Runs the root pane's Escape binding directly, with a null event.
    onEdt(() -> dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null));
    assertEquals(ITunesFileChooser.CANCEL_OPTION, (int) result.get(10, TimeUnit.SECONDS));
  }
}
