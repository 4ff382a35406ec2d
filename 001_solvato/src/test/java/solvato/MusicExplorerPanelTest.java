/*
 * Opens MusicExplorerPanel on a home folder built by the test, picks playlists in its tree and
 * reads the track table. It also feeds PlaylistReader m3u, m3u8 and pls text directly to check
 * byte order marks, Windows paths, file URIs and open file handles.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.management.UnixOperatingSystemMXBean;

/** The playlist explorer window over a home folder made by the test. */
class MusicExplorerPanelTest {

    @TempDir
    File home;

    /** The program keeps its scanner index in "data\index" under the working folder. */
    static final File INDEX = new File("data\\index");

    /**
     * Looks up a child by file name among the model's children and fails the test if none matches.
     */
    static Object child(TreeModel model, Object parent, String name) {
        for (int i = 0; i < model.getChildCount(parent); i++)
            if (((File) model.getChild(parent, i)).getName().equals(name))
                return model.getChild(parent, i);
        throw new AssertionError(name + " not in the tree");
    }

    /** Writes the playlist and reads it back. */
    static ArrayList read(File playlist, String text) throws Exception {
        Files.write(playlist.toPath(), text.getBytes("UTF-8"));
        return PlaylistReader.readPlaylist(playlist);
    }

    static String path(Object track) {
        return ((AudioTrack) track).getFile().getPath();
    }

    @Test
    void choosingAPlaylistInTheTreeListsItsTracks() throws Exception {
        File music = new File(home, "Music");
        TrackCopierTest.wav(new File(music, "Abba - Waterloo.wav"), 1);
        TrackCopierTest.wav(new File(music, "Toto/Africa.wav"), 1);
        TrackCopierTest.wav(new File(music, "Queen - Bohemian Rhapsody.wav"), 1);
        // The EXTINF line gives Waterloo's artist as "ABBA", and the table shows that rather than
        // the "Abba" from the file name; Africa has no EXTINF, so its artist comes from the folder
        // name.
        Files.write(new File(music, "party.m3u").toPath(),
                "#EXTM3U\n#EXTINF:1,ABBA - Waterloo\nAbba - Waterloo.wav\nToto/Africa.wav\n".getBytes());
        Files.write(new File(music, "rock.pls").toPath(),
                "[playlist]\nFile1=Queen - Bohemian Rhapsody.wav\nNumberOfEntries=1\n".getBytes());
        boolean ownIndex = !INDEX.exists();
        String userHome = System.getProperty("user.home");
        // user.home is swapped only while the panel is built, which is when the tree takes its
        // root from it.
        System.setProperty("user.home", home.getPath());
        MusicExplorerPanel panel = new MusicExplorerPanel();
        System.setProperty("user.home", userHome);
        try {
            JTree tree = TestComponents.find(panel, JTree.class);
            JTable table = TestComponents.find(panel, JTable.class);
            TreeModel model = tree.getModel();
            Object dir = child(model, model.getRoot(), "Music");
            SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(
                    new TreePath(new Object[] { model.getRoot(), dir, child(model, dir, "party.m3u") })));
            assertEquals(2, table.getRowCount());
            assertEquals("ABBA", table.getValueAt(0, 0));
            assertEquals("Waterloo", table.getValueAt(0, 1));
            assertEquals("Toto", table.getValueAt(1, 0));
            assertEquals("Africa", table.getValueAt(1, 1));

            SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(
                    new TreePath(new Object[] { model.getRoot(), dir, child(model, dir, "rock.pls") })));
            assertEquals(1, table.getRowCount());
            assertEquals("Queen", table.getValueAt(0, 0));
            assertEquals("Bohemian Rhapsody", table.getValueAt(0, 1));
        } finally {
            SwingUtilities.getWindowAncestor(panel).dispose();
            // PlaylistReader keeps a static tag-source scanner; it is stopped through reflection
            // and cleared, so its state does not reach other tests.
            Field source = PlaylistReader.class.getDeclaredField("tagSource");
            source.setAccessible(true);
            ((FileScanner) source.get(null)).stop(true);
            PlaylistReader.setTagSource(null);
            if (ownIndex)
                FileUtils.deleteDirectory(INDEX);
        }
    }

    @Test
    void headerLineAfterAByteOrderMarkIsNoTrack() throws Exception {
        String text = "\uFEFF#EXTM3U\nAbba - Waterloo.wav\n";
        // The m3u and m3u8 forms must both skip the header line even when a byte order mark comes
        // before it.
        assertEquals(1, read(new File(home, "party.m3u"), text).size());
        assertEquals(1, read(new File(home, "party.m3u8"), text).size());
    }

    @Test
    void plsKeepsTheBackslashesOfWindowsPaths() throws Exception {
        ArrayList tracks = read(new File(home, "rock.pls"), "[playlist]\nFile1=C:\\Music\\Africa.wav\n");
        assertTrue(path(tracks.get(0)).endsWith("C:\\Music\\Africa.wav"), path(tracks.get(0)));
    }

    @Test
    void fileUriWithAHostDoesNotEndTheList() throws Exception {
        // The file URI with a host counts as a track, and reading goes on to the next line, which
        // is resolved against the playlist's folder.
        ArrayList tracks = read(new File(home, "party.m3u"), "file://server/music/Abba.wav\nToto/Africa.wav\n");
        assertEquals(2, tracks.size());
        assertEquals(new File(home, "Toto/Africa.wav").getPath(), path(tracks.get(1)));
    }

    @Test
    void readingPlaylistsLeavesNoFileOpen() throws Exception {
        // The cast works only on Unix-like JVMs, where open descriptors can be counted.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long open = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) {
            read(new File(home, "party.m3u"), "#EXTM3U\nAbba - Waterloo.wav\n");
            read(new File(home, "rock.pls"), "[playlist]\nFile1=Africa.wav\n");
        }
        // 40 reads fit under a margin of 20 only if the reads do not keep their files open.
        assertTrue(os.getOpenFileDescriptorCount() < open + 20, open + " -> " + os.getOpenFileDescriptorCount());
    }
}
