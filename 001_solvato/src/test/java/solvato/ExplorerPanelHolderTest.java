/*
 * Launches the demo explorer frame with the indexer switched on, browses a temporary Music folder
 * of three WAV files and types into the toolbar search field until the file table narrows to the
 * two tracks by one artist. Settings, preferences and the static explorer state are set before
 * launch because the launcher reads them. The finally block switches the indexer off and saves the
 * explorer state even when an assertion fails.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.solvato.musicexplorer.prefs.SystemPreferences;

/**
 * DemoFrameLauncher's small explorer frame, with the indexer on: a browsed folder is indexed and
 * the toolbar's search field finds its tracks by artist.
 */
class ExplorerPanelHolderTest {

    @TempDir
    File dir;

    @Test
    void launcherShowsExplorerWhoseSearchFindsIndexedTracksByArtist() throws Exception {
        File music = new File(dir, "Music");
        music.mkdirs();
        // the engine stand-in plays WAV only, so the indexer takes only those; their names are
        // "artist - title"
        TrackCopierTest.wav(new File(music, "Mr. Big - Intro.wav"), 1);
        TrackCopierTest.wav(new File(music, "Mr. Big - Outro.wav"), 1);
        TrackCopierTest.wav(new File(music, "Toto - Africa.wav"), 1);
        // The data directory, index location, tree tab and file view are stored before the
        // launcher runs, so the frame opens with these values.
        Settings.setDataDirectory(dir);
        SystemPreferences.getInstance().setIndexerLocation(new File(dir, "index"));
        SystemPreferences.getInstance().setTreeTab(SourcePanel.DISC_KEY);
        SystemPreferences.getInstance().setFilePaneView(0);
        TestMusicExplorerFrameTest.reset();
        ExplorerPanel.setIndexerEnabled(true);
        try {
            TestComponents.onEdt(() -> new DemoFrameLauncher().run());
            ExplorerPanel explorer = ExplorerPanel.getInstance();
            TestMusicExplorerFrameTest.explorer = explorer;
            // The frame the launcher just opened is taken as the last entry of the window list.
            JFrame frame = (JFrame) Window.getWindows()[Window.getWindows().length - 1];
            assertTrue(frame.isShowing() && explorer.isShowing());

            FileTable table = TestMusicExplorerFrameTest.browse(music, 3);
            AutoCompleteField search = TestComponents.find(explorer, BrowserToolbarPanel.class).getSearchField();
            // The text is set again on each pass, because indexing may still be running; the loop
            // waits at most 100 × 200 ms, about 20 seconds, for the two rows.
            for (int i = 0; i < 100 && table.getRowCount() != 2; i++) {
                TestComponents.onEdt(() -> search.setText("big"));
                Thread.sleep(200);
            }
            // Only the two "Mr. Big" files are left, so the Toto track has been filtered out.
            assertEquals(List.of("Mr. Big", "Mr. Big"), TestMusicExplorerFrameTest.column(table, MusicColumn.COL_ARTIST));
            TestComponents.onEdt(() -> frame.dispose());
        } finally {
            // The indexer flag is static, so it is reset here whatever happened above.
            ExplorerPanel.setIndexerEnabled(false);
            ExplorerPanel.getInstance().saveState();
        }
    }
}
