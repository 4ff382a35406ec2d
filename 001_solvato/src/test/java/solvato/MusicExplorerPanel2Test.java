/*
 * Drives MusicExplorerPanel2, whose FileScanner indexes a synced folder in the background, and
 * exercises FileScanner directly with watching on. The tests poll, because scanning, tag reading
 * and watcher rescans finish later than the calls that start them. The index is written to disk,
 * so a new scanner opened on the same folder finds what an earlier one stored.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The FileScanner test panel: add a folder, search it, stop the scanner. */
class MusicExplorerPanel2Test {

    @TempDir
    File dir;

    /**
     * The loop polls every 100 ms for up to about 10 seconds and then returns whatever text is
     * there, so a timeout shows up as a failed assertion with the actual text.
     */
    static String waitFor(JTextArea area, String text) throws Exception {
        for (int i = 0; i < 100 && !area.getText().equals(text); i++) Thread.sleep(100);
        return area.getText();
    }

    @Test
    void syncedFolderIsFoundByTitleAndByFolderAndStaysIndexedAfterStop() throws Exception {
        // The length argument shows up in the results in milliseconds: 2 gives "(2000)".
        TrackCopierTest.wav(new File(dir, "Music/Queen - Bohemian Rhapsody.wav"), 2);
        TrackCopierTest.wav(new File(dir, "Music/Toto/Africa.wav"), 1);
        boolean ownIndex = !MusicExplorerPanelTest.INDEX.exists();
        MusicExplorerPanel2 panel = new MusicExplorerPanel2();
        try {
            JTextArea results = TestComponents.find(panel, JTextArea.class);
            SwingUtilities.invokeAndWait(() -> {
                panel.pathField.setText(new File(dir, "Music").getPath());
                // Synchronising adds the folder in the path field to the scanner, and the same
                // field is then reused as the search box.
                TestComponents.find(panel, JButton.class, "Synchronisieren").doClick();
                panel.pathField.setText("bohemian");
            });
            // typing searches once the tags and exact lengths are in the index
            for (int i = 0; i < 100 && !results.getText().contains("(2000)"); i++) {
                SwingUtilities.invokeAndWait(() -> panel.keyReleased(null));
                Thread.sleep(500);
            }
            // Artist and title come from the "Artist - Title" file name.
            assertEquals("Queen ‒ Bohemian Rhapsody (2000)\n", results.getText());

            SwingUtilities.invokeAndWait(() -> {
                // With the check box selected, the field is taken as a folder, and that folder's
                // tracks are listed.
                TestComponents.find(panel, JCheckBox.class).setSelected(true);
                panel.pathField.setText(new File(dir, "Music/Toto").getPath());
                panel.keyReleased(null);
            });
            assertEquals("Toto ‒ Africa (1000)\n", waitFor(results, "Toto ‒ Africa (1000)\n"));

            // The panel's scanner is stopped before a second one opens the same index folder.
            panel.fileIndex.stop(true);
            FileScanner reopened = new FileScanner(MusicExplorerPanelTest.INDEX);
            assertEquals(1, reopened.findTracks("africa", 10).size());
            reopened.stop(false);
        } finally {
            SwingUtilities.getWindowAncestor(panel).dispose();
            if (ownIndex)
                FileUtils.deleteDirectory(MusicExplorerPanelTest.INDEX);
        }
    }

    @Test
    void watchedFileStaysIndexedUntilItIsGone() throws Exception {
        File song = TrackCopierTest.wav(new File(dir, "Queen - Bohemian Rhapsody.wav"), 1);
        FileScanner scanner = new FileScanner(new File(dir, "index"));
        scanner.setExtensionArray(new String[] { "wav" });
        scanner.setWatching(true);
        try {
            scanner.addPath(song);
            // The pause gives the watcher time to rescan the file; the track must still be indexed
            // afterwards.
            Thread.sleep(3000); // the watcher rescans the unchanged file
            assertEquals(1, scanner.findTracks("queen", 10).size());
            song.delete();
            // Deleting the file removes it from the index within about 10 seconds, which getTotal
            // shows as 0.
            for (int i = 0; i < 100 && scanner.getTotal() > 0; i++) Thread.sleep(100);
            assertEquals(0, scanner.getTotal());
        } finally {
            scanner.stop(false);
        }
    }

    @Test
    void removedFolderLeavesTheIndex() throws Exception {
        File music = new File(dir, "Music");
        TrackCopierTest.wav(new File(music, "Queen - Bohemian Rhapsody.wav"), 1);
        FileScanner scanner = new FileScanner(new File(dir, "index"));
        scanner.setExtensionArray(new String[] { "wav" });
        scanner.setWatching(true); // as the panel has it
        try {
            scanner.addPath(music);
            // The test waits until the folder is indexed before removing it, so the removal does
            // not race the first scan.
            for (int i = 0; i < 100 && scanner.findTracks("queen", 10).isEmpty(); i++) Thread.sleep(100);
            assertTrue(scanner.removePathByName(music.getPath()));
            // Rescans already queued for the folder run during this pause and must not add the
            // track back.
            Thread.sleep(3000); // queued rescans of the folder come and go
            assertEquals(0, scanner.findTracks("queen", 10).size());
        } finally {
            scanner.stop(false);
        }
    }
}
