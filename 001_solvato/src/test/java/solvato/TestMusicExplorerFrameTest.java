/*
 * Drives one TestMusicExplorerFrame window, built once for the whole class, through browsing, view
 * switching, sorting, concurrent loading, favourites, the address bar and deleting to the trash.
 * The setup writes a temp folder holding Music (three tagged MP3s and one untagged WAV), Empty and
 * Delete. It points the settings and preferences at that folder, clears the explorer and
 * favourites singletons, then builds the frame on the event thread. Every test reaches its folder
 * through browse, and each test that switches a view, tab, sorting or the address bar sets it
 * back, because later tests reuse the same window.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.decorator.SortOrder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.solvato.musicexplorer.prefs.SystemPreferences;

/**
 * The music explorer window as TestMusicExplorerFrame builds it, over a folder of tagged MP3s and a
 * WAV and an empty folder.
 */
class TestMusicExplorerFrameTest {

    /**
     * Static, so JUnit makes one temp folder for the whole class, and the single window built in
     * openWindow browses it in every test.
     */
    @TempDir
    static File dir;
    static File music;
    static File empty;
    static TestMusicExplorerFrame app;
    static ExplorerPanel explorer;

    static {
        // as in DemoWindowsTest: swingx 1.0's MultiSplitLayout asserts what its own hidden leaves
        // break; it must be switched off before the explorer's split pane loads the class
        ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.jdesktop.swingx.MultiSplitLayout", false);
    }

    @BeforeAll
    static void openWindow() throws Exception {
        music = new File(dir, "Music");
        empty = new File(dir, "Empty");
        empty.mkdirs();
        music.mkdirs();
        // made before any test lists the temp folder, as the disc tree reads a folder's subfolders once
        new File(dir, "Delete").mkdirs();
        String[][] tags = {{"Alpha Band", "First Song"}, {"Beta Band", "Second Song"}, {"Alpha Band", "Third Song"}};
        for (int i = 0; i < tags.length; i++) {
            // Two of the three tags share the artist "Alpha Band", so the sorted artist column
            // checked later holds a duplicate.
            AudioFile mp3 = new AudioFile(Id3TagManagerTest.mp3(new File(music, "track" + (i + 1) + ".mp3")).getPath());
            mp3.setArtist(tags[i][0]);
            mp3.setTitle(tags[i][1]);
            mp3.exists();
        }
        // This file gets no tags. The first test expects its artist "Mr. Big" and its title
        // "Intro", both read from the file name.
        TrackCopierTest.wav(new File(music, "Intro - Mr. Big.wav"), 1);
        // Set before the frame is built, so the window opens on the disc tab with file pane view 0
        // and keeps its data in the temp folder.
        Settings.setDataDirectory(dir);
        SystemPreferences.getInstance().setTreeTab(SourcePanel.DISC_KEY);
        SystemPreferences.getInstance().setFilePaneView(0);
        // Runs before the constructor, so the frame creates its own explorer singleton and indexer
        // rather than reusing ones from an earlier window in this JVM.
        reset();
        app = TestComponents.callOnEdt(() -> new TestMusicExplorerFrame());
        explorer = app.explorer;
        // The favourites test asserts that this file exists after it adds a folder.
        explorer.setFavoritesLocation(new File(dir, "favorites.xml"));
    }

    /** A new explorer singleton (and indexer), so each window gets its own. */
    static void reset() throws Exception {
        // Sets the static fields named instance and indexer on ExplorerPanel to null by
        // reflection. getDeclaredField throws NoSuchFieldException if either name is gone, which
        // fails setup.
        for (String name : new String[] { "instance", "indexer" }) {
            Field field = ExplorerPanel.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Favorites.instance = null;
    }

    @AfterAll
    static void hide() throws Exception {
        // disposing would end the JVM (the window's closed listener exits)
        TestComponents.onEdt(() -> SwingUtilities.getWindowAncestor(explorer).setVisible(false));
    }

    /** Shows the folder in the disc tree and waits until the table lists rows files. */
    static FileTable browse(File folder, int rows) throws Exception {
        // Polls at most 100 times, 100 ms apart, so it gives up after about 10 seconds without
        // failing; the callers' assertions catch a timeout. It also checks the current node,
        // because the row count alone can already match: after Music, browsing Music again still
        // shows 4 rows.
        TestComponents.onEdt(() -> explorer.showPathInTree(folder));
        FileTable table = explorer.getFileTable();
        for (int i = 0; i < 100 && TestComponents.callOnEdt(() -> table.getRowCount() != rows || !folder.equals(ExplorerPanel.getCurrentNode().getFile())); i++)
            Thread.sleep(100);
        return table;
    }

    /**
     * Reads the model, not the view, so sorting the table doesn't change what it returns. The
     * values are then sorted, so assertions don't depend on listing order. String.valueOf turns a
     * null cell into "null".
     */
    static List<String> column(FileTable table, MusicColumn column) throws Exception {
        return TestComponents.callOnEdt(() -> {
            List<String> values = new ArrayList<String>();
            for (int row = 0; row < table.getModel().getRowCount(); row++)
                values.add(String.valueOf(table.getModel().getValueAt(row, column.index)));
            values.sort(null);
            return values;
        });
    }

    @Test
    void browsedFolderShowsTracksWithTagsInTableGridAndCoverFlow() throws Exception {
        // Empty comes first, so the following browse to Music is a real change of folder.
        assertEquals(0, browse(empty, 0).getRowCount());

        FileTable table = browse(music, 4);
        assertEquals(List.of("Alpha Band", "Alpha Band", "Beta Band", "Mr. Big"), column(table, MusicColumn.COL_ARTIST));
        assertEquals(List.of("First Song", "Intro", "Second Song", "Third Song"), column(table, MusicColumn.COL_TITLE));

        BrowserToolbarPanel toolbar = TestComponents.find(explorer, BrowserToolbarPanel.class);
        FilePanel files = toolbar.getView();
        assertTrue(toolbar.gridViewButton.isShowing() && toolbar.coverFlowButton.isShowing());
        TestComponents.onEdt(() -> toolbar.gridViewButton.doClick());
        assertTrue(files.getTrackGrid().isShowing());
        // The grid lists the same 4 tracks as the table.
        assertEquals(4, (int) TestComponents.callOnEdt(() -> files.getTrackGrid().getRowCount()));

        // The cover flow button shows the track table view and hides the grid.
        TestComponents.onEdt(() -> toolbar.coverFlowButton.doClick());
        assertTrue(files.getTrackTableView().isShowing());
        assertFalse(files.getTrackGrid().isShowing());
        assertEquals(4, (int) TestComponents.callOnEdt(() -> files.getTrackTableView().getItemCount()));

        // Goes back to the table view, so later tests find the file table showing.
        TestComponents.onEdt(() -> toolbar.tableViewButton.doClick());
        assertTrue(table.isShowing());
    }

    @Test
    void rightClickSelectsTheClickedRowOfTheSortedTableAndSelectingItAgainKeepsIt() throws Exception {
        FileTable table = browse(music, 4);
        TestComponents.onEdt(() -> {
            // sortable as the converter's explorer is; TestMusicExplorerFrame switches sorting off
            table.setSortable(true);
            // Sort orders take a view column index, so the model index of the file-name column is
            // converted first.
            int name = table.convertColumnIndexToView(MusicColumn.COL_FILENAME.index);
            table.setSortOrder(name, SortOrder.ASCENDING);
            // If ascending order leaves model row 0 on top, descending order puts another row
            // there. View row 0 then always differs from model row 0, so the check below proves
            // the click is mapped through the sort.
            if (table.convertRowIndexToModel(0) == 0)
                table.setSortOrder(name, SortOrder.DESCENDING);
            Rectangle cell = table.getCellRect(0, name, true);
            // A synthetic MOUSE_CLICKED event with button 3, 2 pixels inside the top cell of the
            // file-name column.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON3));
            assertEquals(0, table.getSelectedRow());
            // Selecting the already selected row again must leave it selected.
            table.setRowSelected(0, true);
            assertTrue(table.isRowSelected(0));
            // Turns sorting off again, as the frame had it, for the tests that follow.
            table.setSortable(false);
        });
    }

    @Test
    void folderListedByTwoLoadersAtOnceShowsEachFileOnce() throws Exception {
        FileTable table = browse(music, 4);
        FilePanel files = TestComponents.find(explorer, BrowserToolbarPanel.class).getView();
        // The original filter is kept so it can be restored and so the blocking wrapper can
        // delegate to it.
        FileFilter filter = explorer.getFileFilter();
        CountDownLatch listing = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        // the first loader stops inside its listing until the second one has run or waits
        explorer.setFileFilter(f -> {
            listing.countDown();
            try { go.await(); } catch (InterruptedException e) { }
            return filter.accept(f);
        });
        Thread first = new Thread(() -> files.refresh(false));
        first.start();
        // From here on the first loader is inside its listing.
        listing.await();
        // Restored before the second loader starts, so the second one lists with the plain filter
        // and doesn't block on go.
        explorer.setFileFilter(filter);
        Thread second = new Thread(() -> files.refresh(false));
        second.start();
        // BLOCKED means the second loader is waiting for a monitor, and TERMINATED means it has
        // finished. Either way it has run as far as it can while the first loader is held.
        while (second.getState() != Thread.State.BLOCKED && second.getState() != Thread.State.TERMINATED)
            Thread.sleep(10);
        go.countDown();
        first.join();
        second.join();
        // Each of the 4 files shows once, not 8 rows from two overlapping listings.
        assertEquals(4, (int) TestComponents.callOnEdt(() -> table.getRowCount()));
    }

    @Test
    void folderAddedToFavouritesShowsInFavouritesTab() throws Exception {
        browse(music, 4);
        // Music was browsed just before, so the tree's popup menu acts on that folder.
        JPopupMenu menu = explorer.getTreeView().getComponentPopupMenu();
        TestComponents.onEdt(() -> TestComponents.find(menu, JMenuItem.class, "Add to favorites").doClick());
        TestComponents.onEdt(() -> TestComponents.find(explorer, SourceToggleButton.class, "Favorites").doClick());
        FavoritesTree favorites = TestComponents.find(explorer, FavoritesTree.class);
        assertTrue(favorites.isShowing());
        TreeNode root = (TreeNode) favorites.getModel().getRoot();
        // The newly added favourite is the last child of the favourites root.
        assertEquals(music, ((FileTreeNode) root.getChildAt(root.getChildCount() - 1)).getFile());
        assertTrue(new File(dir, "favorites.xml").exists());
        // Switches back to the disc tab, which browse relies on in the other tests.
        TestComponents.onEdt(() -> TestComponents.find(explorer, SourceToggleButton.class, "Disc").doClick());
    }

    @Test
    void typedAddressShowsFolderAndSelectedFile() throws Exception {
        browse(empty, 0);
        TestComponents.onEdt(() -> explorer.setAddressBarVisible(true));
        AddressBar bar = TestComponents.find(explorer, AddressBar.class);
        JTextField field = TestComponents.find(bar, JTextField.class);
        // postActionEvent fires the field's action as pressing Enter would.
        TestComponents.onEdt(() -> { field.setText(music.getPath()); field.postActionEvent(); });
        // Waits until the table lists Music's four files.
        FileTable table = browse(music, 4);
        TestComponents.onEdt(() -> table.setRowSelectionInterval(0, 0));
        String name = explorer.getSelectedItem().getTag().getFileName();
        // Once a row is selected, the address field shows that file's full path.
        assertEquals(new File(music, name).getPath(), TestComponents.callOnEdt(() -> field.getText()));
        TestComponents.onEdt(() -> explorer.setAddressBarVisible(false));
    }

    @Test
    void deletedFileGoesToTrash() throws Exception {
        String home = System.getProperty("user.home");
        // With user.home pointed at the temp folder, the trash is created inside it; the finally
        // block restores the old value.
        System.setProperty("user.home", dir.getPath());
        try {
            File folder = new File(dir, "Delete");
            // The file is made during the test. Only the Delete folder itself had to exist before
            // the disc tree read the temp folder.
            TrackCopierTest.wav(new File(folder, "Outro.wav"), 1);
            FileTable table = browse(folder, 1);
            File file = TestComponents.callOnEdt(() -> {
                table.setRowSelectionInterval(0, 0);
                return explorer.getSelectedItem().getTag().getFile();
            });
            // invokeLater rather than invokeAndWait, because the action's confirmation dialog
            // blocks the event-thread call until it is answered. Waiting here would leave nothing
            // to press Yes.
            SwingUtilities.invokeLater(() -> table.getActionMap().get(FileTable.DELETE_KEY_ACTION).actionPerformed(null));
            JButton yes = null;
            // Polls for up to about 10 seconds for a showing JDialog with a "Yes" button.
            for (int i = 0; i < 100 && yes == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing())
                        yes = TestComponents.find((JDialog) w, JButton.class, "Yes");
            }
            // An effectively final copy, so the lambda can use it.
            JButton confirm = yes;
            TestComponents.onEdt(() -> confirm.doClick());
            for (int i = 0; i < 50 && file.exists(); i++)
                Thread.sleep(100);
            assertFalse(file.exists());
            // The file must appear under the trash layout of the freedesktop desktop standard,
            // relative to the temporary home.
            assertTrue(new File(dir, ".local/share/Trash/files/" + file.getName()).exists());
        } finally {
            System.setProperty("user.home", home);
        }
    }
}
