/*
 * Drives the modal iTunes import dialog over libraries written by ITunesTestLibrary, where
 * Alpha/Xeno, Bravo/Yodel and Delta/Zulu point at a.mp3, "b c.mp3" and d.mp3. show opens the
 * dialog on its own thread and waits until it is ready. shown reads the table titles, the playlist
 * entries and the count label. add selects rows, presses the second ConvertButton and returns the
 * chosen files. Searches are typed key by key or edited through the document, and each result is
 * compared with what the dialog shows.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static solvato.ITunesTestLibrary.*;
import static solvato.TestComponents.*;

import com.solvato.itunes2java.filechooser.Columns;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.jdesktop.swingx.decorator.SortOrder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ITunesImportDialogTest {
  @TempDir
  File dir;
  /**
   * JUnit makes a new test instance for each test, so each test gets a new dialog; result holds
   * the future of the modal showDialog call.
   */
  ITunesImportDialog d = new ITunesImportDialog();
  FutureTask<Integer> result;

  void show(String... playlists) throws Exception {
    d.addFile(ITunesTestLibrary.write(dir, playlists));
    result = open(() -> d.showDialog(null));
    // The dialog is ready once the count label has text and the dialog is showing.
    waitUntil(() -> d.countLabel != null && !d.countLabel.getText().isEmpty() && d.dialog.isShowing());
  }

  List<String> shown() {
    List<String> list = new ArrayList<String>();
    for (int i = 0; i < d.libraryTable.getRowCount(); i++) {
      // Titles are read through the view index of the TITLE column, since view columns need not
      // match model indexes.
      list.add(d.libraryTable.getValueAt(i, d.libraryTable.convertColumnIndexToView(Columns.TITLE.index)) + "");
    }
    for (int i = 0; i < d.sourceList.getItemCount(); i++) list.add(d.sourceList.getItemAt(i) + "");
    list.add(d.countLabel.getText());
    return list;
  }

  List<File> add(int... rows) throws Exception {
    onEdt(() -> {
      for (int row : rows) d.libraryTable.addRowSelectionInterval(row, row);
    });
    // The second ConvertButton confirms the choice; the modal call must then return OK within 10
    // seconds.
    onEdt(() -> ((ConvertButton) all(d.dialog, ConvertButton.class).get(1)).doClick());
    assertEquals(ITunesImportDialog.OK_RESULT, (int) result.get(10, TimeUnit.SECONDS));
    return d.getSelectedFiles();
  }

  @Test
  void listsFiltersAndAddsTheChosenFiles() throws Exception {
    show("Library:101,102,103", "Party:103,101");
    assertEquals(List.of("Alpha", "Bravo", "Delta", " Library (3)", " Party (2)", "3 of 3 items"), shown());
    type(d.searchField, "del");
    // "del" keeps Delta by its title and Bravo by its artist Yodel, so the search also matches
    // artists.
    assertEquals(List.of("Bravo", "Delta", " Library (3)", " Party (2)", "2 of 3 items"), shown());
    onEdt(() -> d.searchField.setText(""));
    assertEquals("3 of 3 items", d.countLabel.getText());
    // Rows 0 and 1 are Alpha and Bravo, so the files are a.mp3 and "b c.mp3".
    assertEquals(List.of(new File(dir, "a.mp3"), new File(dir, "b c.mp3")), add(0, 1));
  }

  /** Opens the dialog over the file, answers the message, which must be the given one, and closes. */
  void showsMessage(File library, String message) throws Exception {
    d.addFile(library);
    result = open(() -> d.showDialog(null));
    // Waits for a showing dialog that holds a JOptionPane, and reads the message from it.
    JOptionPane pane = all(dialogWith(JOptionPane.class), JOptionPane.class).get(0);
    assertEquals(message, pane.getMessage());
    onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
    waitUntil(() -> d.dialog.isShowing());
    // Closing the dialog window, rather than pressing a button, must give the cancel result.
    onEdt(() -> d.dialog.dispatchEvent(new WindowEvent(d.dialog, WindowEvent.WINDOW_CLOSING)));
    assertEquals(ITunesImportDialog.CANCEL_RESULT, (int) result.get(10, TimeUnit.SECONDS));
  }

  @Test
  void showsTheNoItunesMessageWithoutLibrary() throws Exception {
    showsMessage(new File(dir, "none.xml"), d.noItunesMessage);
  }

  @Test
  void showsTheBadFormatMessageThatWasSet() throws Exception {
    File other = new File(dir, "other.xml");
    // This plist holds only an empty array and no iTunes library structure, so the message set
    // just below is shown.
    Files.writeString(other.toPath(), "<plist><array/></plist>\n");
    d.setBadFormatMessage("Unbekanntes Format");
    showsMessage(other, "Unbekanntes Format");
  }

  @Test
  void addGivesTheFilesOfTheSortedRows() throws Exception {
    show("Library:101,102,103");
    // Sorted by title, descending, row 0 is Delta, so the file is d.mp3.
    onEdt(() -> d.libraryTable.setSortOrder(Columns.TITLE.index, SortOrder.DESCENDING));
    assertEquals(List.of(new File(dir, "d.mp3")), add(0));
  }

  @Test
  void hiddenEmptyPlaylistsLeaveTheOthersSelectable() throws Exception {
    d.setVisible(false);
    show("Library:101,102,103", "Empty:", "Party:103,101");
    onEdt(() -> d.sourceList.setSelectedIndex(1));
    // After the Empty playlist is hidden, index 1 is Party (103, 101), which shows Delta then
    // Alpha.
    assertEquals(List.of("Delta", "Alpha", " Library (3)", " Party (2)", "2 of 2 items"), shown());
    // Adding with no rows selected must still return OK.
    add();
  }

  @Test
  void oneLetterFindsEachTrackOfTheFirstPlaylistOnce() throws Exception {
    show("Library:103,101", "Party:102");
    type(d.searchField, "a");
    // "a" matches all three tracks, but only the two of the Library playlist are listed, each
    // once.
    assertEquals(List.of("Delta", "Alpha", " Library (2)", " Party (1)", "2 of 3 items"), shown());
    add();
  }

  @Test
  void editedSearchesFindWhatTheirTextMatches() throws Exception {
    show("Library:101,102,103", "Party:101,102");
    type(d.searchField, "ah");
    // Inserting "lp" at 1 turns "ah" into "alph", which only Alpha matches.
    onEdt(() -> d.searchField.getDocument().insertString(1, "lp", null));
    assertEquals(List.of("Alpha", " Library (3)", " Party (2)", "1 of 3 items"), shown());
    onEdt(() -> d.searchField.setText("elt"));
    // Removing the character at 2 turns "elt" into "el", which matches Delta and Bravo's artist
    // Yodel.
    onEdt(() -> d.searchField.getDocument().remove(2, 1));
    assertEquals(List.of("Bravo", "Delta", " Library (3)", " Party (2)", "2 of 3 items"), shown());
    onEdt(() -> d.sourceList.setSelectedIndex(1));
    // the switch passes the focus through the search field back to the list, which shows the hint
    waitUntil(() -> d.searchHintShown || !d.dialog.isFocused());
    // Typing no characters only sends the focus-gained event to the field.
    type(d.searchField, "");
    onEdt(() -> d.searchField.setText("eltx"));
    // "eltx" becomes "elt"; in Party (Alpha, Bravo) nothing matches, hence "0 of 2 items".
    onEdt(() -> d.searchField.getDocument().remove(3, 1));
    assertEquals(List.of(" Library (3)", " Party (2)", "0 of 2 items"), shown());
    add();
  }

  @Test
  void cancelThenOpenAgainWithTheLibrary() throws Exception {
    show("Library:101,102,103", "Party:103,101");
    // The first ConvertButton cancels.
    onEdt(() -> ((ConvertButton) all(d.dialog, ConvertButton.class).get(0)).doClick());
    assertEquals(ITunesImportDialog.CANCEL_RESULT, (int) result.get(10, TimeUnit.SECONDS));
    // The same dialog object is filled and shown again, and must not be left busy.
    show("Library:101,102,103", "Party:103,101");
    assertEquals(List.of("Alpha", "Bravo", "Delta", " Library (3)", " Party (2)", "3 of 3 items"), shown());
    assertFalse(d.contentPanel.isBusy());
    add();
  }

  @Test
  void selectedFileDecodesTheWholeLocation() throws Exception {
    // The '#' in the folder name goes raw-encoded into each Location URL, so the whole path must
    // be decoded to find the file again.
    dir = new File(dir, "1#2");
    dir.mkdir();
    show("Library:101,102,103");
    add(1);
    assertEquals(new File(dir, "b c.mp3"), d.getSelectedFile());
  }
}
