/*
 * Runs FolderScanWorker as a SwingWorker over temporary folders and reads its result list with
 * get(), which waits for the scan to finish. The cases are a folder whose media files lie partly
 * in a subfolder, an empty folder, and a path that does not exist. For the missing path the test
 * also checks that no ScanDialog is left on screen.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FolderScanWorkerTest {

    @Test
    void mediaFilesFoundInSubfolders(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("sub"));
        // Of these four 10-byte files, the two WAV files, one with an upper-case extension, and
        // the AIF file in the subfolder count as media files; the text file does not.
        for (String name : new String[]{"a.wav", "B.WAV", "notes.txt", "sub/c.aif"}) {
            Files.write(dir.resolve(name), new byte[10]);
        }
        FolderScanWorker worker = new FolderScanWorker(null, dir.toFile(), true, false);
        worker.execute();
        ArrayList files = (ArrayList) worker.get();
        // The list is passed as the message, so a failure shows which files were found.
        assertEquals(3, files.size(), files.toString());
        assertTrue(files.contains(dir.resolve("sub/c.aif").toFile()));
    }

    @Test
    void emptyFolderGivesNoFiles(@TempDir Path dir) throws Exception {
        FolderScanWorker worker = new FolderScanWorker(null, dir.toFile(), true, false);
        worker.execute();
        assertEquals(0, ((ArrayList) worker.get()).size());
    }

    @Test
    void folderThatCannotBeListedGivesNoFilesAndClosesTheDialog(@TempDir Path dir) throws Exception {
        // Neither "removed" nor "sub" exists, so the folder cannot be listed.
        FolderScanWorker worker = new FolderScanWorker(null, dir.resolve("removed/sub").toFile(), false, false);
        worker.execute();
        assertEquals(0, ((ArrayList) worker.get()).size());
        // Every window is checked, so a ScanDialog still on screen fails the test.
        for (Window w : Window.getWindows()) assertFalse(w instanceof ScanDialog && w.isShowing());
    }
}
