/*
 * Indexes a temporary music folder into the "indexer" folder under the working directory, then
 * runs IndexerDemo and DirectoryTracker.main with standard output captured. It checks that the
 * printed text names both the indexed track and its folder.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** IndexerDemo and DirectoryTracker print the index in "indexer" under the working folder. */
class IndexerDemoTest {

    @TempDir
    File dir;

    @Test
    void bothProgramsPrintWhatIsIndexed() throws Exception {
        File indexDir = new File("indexer");
        // The index folder is deleted at the end only if this test created it, so an index already
        // there survives.
        boolean ownIndex = !indexDir.exists();
        File music = new File(dir, "music");
        File track = IndexManagerTest.mp3(new File(music, "a.mp3"), "Queen", "Bohemian Rhapsody");
        // With an accept-all filter, the folder scan does not skip the generated mp3.
        ExplorerPanel.getInstance().setFileFilter(new AcceptAllFileFilter());
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            IndexManager.getInstance().open(indexDir);
            assertTrue(IndexManager.getInstance().indexDirectory(music));
            // The index is closed after the indexing run and again between the two programs, so
            // each of them opens it afresh.
            IndexManager.getInstance().closeIndex();
            System.setOut(new PrintStream(out, true));
            new IndexerDemo();
            IndexManager.getInstance().closeIndex();
            DirectoryTracker.main(new String[0]);
        } finally {
            // Output is restored before any cleanup, so later tests print normally even if a
            // program throws.
            System.setOut(stdout);
            IndexManager.getInstance().closeIndex();
            if (ownIndex)
                FileUtils.deleteDirectory(indexDir);
        }
        assertTrue(out.toString().contains(track.getPath()), out.toString());
        assertTrue(out.toString().contains("dir = " + music.getPath()), out.toString());
    }
}
