/*
 * Test harness for the shared ExplorerPanel. It configures the panel with the indexer off, an
 * audio-only file filter, a favorites file and a two-item popup menu, then puts its layer inside a
 * black panel in a frame. main sets the look and feel, logging, the settings directory and the
 * native audio engine before the frame is built. Two window listeners end the program: one saves
 * the explorer state, the other the panel layout, and each then exits.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import net.roydesign.mac.MRJAdapter;

import org.jdesktop.swingx.JXPanel;

public class TestMusicExplorerFrame extends JXPanel {
    ExplorerPanel explorer;
    private JFrame frame;

    public TestMusicExplorerFrame() {
        frame = new JFrame("Test Music Explorer");
        frame.addWindowListener(new TestExplorerWindowClosedListener(this));
        frame.setLocationRelativeTo(null);
        frame.setSize(800, 400);
        frame.add(this);
        setBackground(Color.black);
        setOpaque(true);

        // There are three columns and the outer two have zero width, so cell "1,0" gives the
        // explorer layer the full width and height.
        double[][] layout = {{0, TableLayout.FILL, 0}, {TableLayout.FILL}};
        setLayout(new TableLayout(layout));

        ExplorerPanel.setIndexerEnabled(false);

        explorer = ExplorerPanel.getInstance();
        // initialize runs before any setter below, and reloadViews is called only after all of
        // them have been applied.
        explorer.initialize();
        explorer.setOpaque(true);
        explorer.setFavoritesLocation(new File("favorites.xml"));
        explorer.setCurrentPath("Test MusicExplorer");
        explorer.setFileFilter(new AudioFileFilter(this));
        // Both items act on this frame's explorer: one dumps the selected files in the background,
        // the other refreshes the file list.
        JPopupMenu menu = new JPopupMenu();
        {
            JMenuItem menuItem = new JMenuItem("Get selected files");
            menuItem.addActionListener(new SelectFilesActionListener(this));
            menu.add(menuItem);
            menuItem = new JMenuItem("select all");
            menuItem.addActionListener(new SelectAllActionListener(this));
            menu.add(menuItem);
        }

        explorer.setFileListPopupMenu(menu);
        explorer.getFileTable().setEditable(false);
        explorer.getFileTable().setSortable(false);

        explorer.setAddressBarVisible(false);

        new OddTreeUI();
        explorer.reloadViews();

        add(explorer.getLayer(), "1,0");

        frame.addWindowListener(new TestExplorerWindowListener(this));
        frame.setLocationRelativeTo(null);

        MRJAdapter.addQuitApplicationListener(new QuitListener(this));

        Settings.getInstance().registerFrame(frame);

        frame.setVisible(true);
    }

    /**
     * Called by TestExplorerWindowListener when the window starts to close; saves the explorer
     * state first and then ends the JVM.
     */
    final void shutdown() {
        explorer.saveState();
        System.exit(0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            // When isMac reports true, Quaqua is used only for the listed UI groups; otherwise the
            // platform look and feel applies.
            if (LookAndFeelUtil.isMac()) {
                Set<String> includes = new HashSet<String>();

                includes.add("ColorChooser");
                includes.add("FileChooser");
                includes.add("Component");

                includes.add("Browser");
                includes.add("Tree");
                includes.add("SplitPane");
                includes.add("Table");

                QuaquaManager.setIncludedUIs(includes);

                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
        Settings.setDataDirectory(new File(""));

        // The result of the check is only printed; startup continues whatever its value.
        int skf =
                NativePlayer.keyCheckUnicode(new File("solvato.uky").getAbsolutePath(), 297470735);
        System.out.println("skf = " + skf);
        // init audio engine
        NativePlayer.initAudioEngine(DeviceType.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL,
                                     TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE,
                                     SampleFrequency.FREQUENCY_44100, 0, 20, 60);

        new TestMusicExplorerFrame();
    }
}
