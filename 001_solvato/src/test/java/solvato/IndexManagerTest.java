/*
 * Exercises the IndexManager singleton on temporary MP3 files tagged with an artist and a title:
 * opening an index folder, indexing folders, listing indexed folders and files, searching, finding
 * files changed since indexing, removing a folder, and reopening a closed index. The explorer's
 * file filter is set to accept all files before indexing. The index is closed after each test, so
 * the next test can open it again.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The IndexManager jobs: index folders, search, list, stale files, removal. */
class IndexManagerTest {

    @TempDir
    File dir;

    /** An MPEG-1 Layer III file of silent frames with artist and title tags. */
    static File mp3(File file, String artist, String title) throws Exception {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        // The parent folder is made first, so nested paths such as music/Rock work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 40; i++) out.write(frame);
        }
        AudioFile tags = new AudioFile(file.getPath());
        tags.setArtist(artist);
        tags.setTitle(title);
        // commit writes the tags into the file, so the indexer reads them from disk.
        tags.getAudioFile().commit();
        return file;
    }

    @AfterEach
    void close() {
        // The singleton keeps its index open between tests otherwise.
        IndexManager.getInstance().closeIndex();
    }

    @Test
    void indexesSearchesListsAndRemovesOnlyTheGivenFolder() throws Exception {
        File music = new File(dir, "music");
        File rock = new File(music, "Rock");
        File music2 = new File(dir, "music 2");
        File queen = mp3(new File(music, "a.mp3"), "Queen", "Bohemian Rhapsody");
        mp3(new File(rock, "b.mp3"), "Toto", "Africa");
        File abba = mp3(new File(music2, "c.mp3"), "Abba", "Waterloo");
        // Indexing goes through the shared explorer's file filter, so all files are accepted here.
        ExplorerPanel.getInstance().setFileFilter(new AcceptAllFileFilter());

        IndexManager index = IndexManager.getInstance();
        index.open(new File(dir, "indexer"));
        index.closeWriter(); // as IndexerDemo.runDemo does before indexing
        assertTrue(index.indexDirectory(music2));
        assertTrue(index.isDirectoryIndexed(music2));
        assertFalse(index.isDirectoryIndexed(music));
        assertTrue(index.indexDirectory(music));

        ArrayList dirs = index.listIndexedDirectories();
        // Indexing music also indexes its subfolder Rock, which gives three folders with music 2.
        assertEquals(3, dirs.size());
        assertEquals(new HashSet<>(Arrays.asList(music, rock, music2)), new HashSet<>(dirs));
        // The six entries are the three folders plus the three files, as the list after removal
        // below also shows.
        assertEquals(6, index.listIndexedFiles().size());
        ArrayList found = index.search("queen");
        assertEquals(1, found.size());
        assertEquals("Bohemian Rhapsody", ((TrackEntry) found.get(0)).getTag().getTitle());
        assertTrue(index.findStaleFiles().isEmpty());
        // Moving the modification time back 60 seconds makes the file differ from its indexed
        // state, so it is the only stale file.
        assertTrue(queen.setLastModified(queen.lastModified() - 60000));
        assertEquals(Arrays.asList(queen), index.findStaleFiles());

        assertTrue(index.removeFromIndex(music));
        // Removing music drops it, Rock and their files, which leaves the folder music 2 and its
        // one file.
        assertEquals(Arrays.asList(music2, abba), index.listIndexedFiles());
    }

    @Test
    void closeWriterKeepsTheIndexAndAClosedIndexOpensAgain() throws Exception {
        File music = new File(dir, "music");
        mp3(new File(music, "a.mp3"), "Queen", "Bohemian Rhapsody");
        ExplorerPanel.getInstance().setFileFilter(new AcceptAllFileFilter());
        File indexDir = new File(dir, "indexer");
        IndexManager.getInstance().open(indexDir);
        assertTrue(IndexManager.getInstance().indexDirectory(music));
        IndexManager.getInstance().closeIndex();

        IndexManager.getInstance().open(indexDir);
        // Closing the writer twice in a row must not fail or drop the index that was read again.
        IndexManager.getInstance().closeWriter();
        IndexManager.getInstance().closeWriter();
        // One folder and one file make 2 entries.
        assertEquals(2, IndexManager.getInstance().listIndexedFiles().size());
        // A field-qualified query, title:bohemian, must find the single track.
        assertEquals(1, IndexManager.getInstance().search("title:bohemian").size());
    }
}
