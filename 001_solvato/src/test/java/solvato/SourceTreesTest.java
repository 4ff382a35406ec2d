/*
 * Covers the explorer's source trees. Favorites.main writes and prints a favourites file. An
 * unstriped, non-opaque StripedTree paints no background. The selection loader reads the tree on
 * the event thread. The disc and favourites trees restore their state after the explorer is built
 * again from the preferences through open().
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.solvato.musicexplorer.prefs.SystemPreferences;

/**
 * The explorer's source trees and the favourites list they stand on.
 */
class SourceTreesTest {

    @TempDir
    File dir;

    @Test
    void favoritesMainSavesReloadsAndPrints() throws Exception {
        // Favorites.main writes favorites.xml in the working folder; the file is deleted
        // afterwards only if this test created it.
        File saved = new File("favorites.xml");
        boolean existed = saved.exists();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Favorites.main(new String[0]);
        } finally {
            System.setOut(out);
            if (!existed)
                saved.delete();
        }
        // The printed output has to include a "dir = " line with a generated test mp3 name.
        assertTrue(printed.toString().matches("(?s).*dir = .*_stuff.test\\d+\\.mp3.*"), printed.toString());
    }

    @Test
    void unstripedTransparentTreeStaysTransparent() {
        StripedTree tree = new StripedTree();
        tree.setStriped(false);
        tree.setOpaque(false);
        tree.setSize(100, 200);
        BufferedImage image = new BufferedImage(100, 200, BufferedImage.TYPE_INT_ARGB);
        tree.paint(image.getGraphics());
        // An alpha of 0 near the bottom shows that nothing was painted behind the rows.
        assertEquals(0, image.getRGB(50, 190) >>> 24);
        assertFalse(tree.isOpaque());
    }

    @Test
    void selectionLoadReadsTheTreeOnTheEventThread() throws Exception {
        List<Boolean> onEdt = new CopyOnWriteArrayList<Boolean>();
        // The subclass records which thread reads the selection, and returns null so nothing is
        // loaded.
        ITunesTree tree = TestComponents.callOnEdt(() -> new ITunesTree(null) {
            public Object getLastSelectedPathComponent() {
                onEdt.add(SwingUtilities.isEventDispatchThread());
                return null;
            }
        });
        TestComponents.onEdt(() -> new TreeSelectionLoader(null, tree).loadSelection(null));
        // Loading is asynchronous, so the test waits up to 5 seconds for the read, then expects
        // exactly one, on the event thread.
        for (int i = 0; i < 50 && onEdt.isEmpty(); i++)
            Thread.sleep(100);
        assertEquals(List.of(true), onEdt);
    }

    /** The explorer as a program opens it: built, then its views restored from the preferences. */
    SourcePanel open() throws Exception {
        // open() points the data folder at the temp folder and resets shared state, then builds
        // and restores the explorer in the order a program start does, so each call acts as a
        // restart.
        Settings.setDataDirectory(dir);
        TestMusicExplorerFrameTest.reset();
        return TestComponents.callOnEdt(() -> {
            ExplorerPanel explorer = ExplorerPanel.getInstance();
            explorer.initialize();
            explorer.reloadViews();
            return TestComponents.find(explorer, SourcePanel.class);
        });
    }

    @Test
    void discTreeOpensFoldersOnDemandAndComesBackAfterRestart() throws Exception {
        File folder = new File(dir, "Music/Rock");
        folder.mkdirs();
        FileTreeNode music = new FileTreeNode(new File(dir, "Music"));
        // A folder node counts as a non-leaf before its children are loaded, which lets the tree
        // open folders on demand.
        assertFalse(music.isLeaf());
        music.loadChildren();
        assertEquals(folder, ((FileTreeNode) music.getChildAt(0)).getFile());

        SystemPreferences.getInstance().setTreeTab(SourcePanel.DISC_KEY);
        SourcePanel sources = open();
        DiscTree tree = sources.getDiscView();
        // With no folder saved, the disc tree is rooted at the file system's home folder.
        assertEquals(FileSystemView.getFileSystemView().getHomeDirectory(), ((FileTreeNode) tree.getModel().getRoot()).getFile());
        TestComponents.onEdt(() -> {
            tree.clearSelection();
            assertNull(tree.getSelectedFiles());
            // Showing a path re-roots the disc tree at that folder, and savePanelLayout stores it
            // for the next open().
            ExplorerPanel.getInstance().showPathInTree(folder);
            ExplorerPanel.getInstance().savePanelLayout();
        });
        assertEquals(folder, tree.getRootFile());

        assertEquals(folder, open().getDiscView().getRootFile());
    }

    @Test
    void discTreeSavedWithItsFirstRowSelectedOpensWithItSelected() throws Exception {
        SystemPreferences.getInstance().setTreeTab(SourcePanel.DISC_KEY);
        // The saved selection "0" stands for the first row; it is cleared afterwards so other
        // tests open with no selection.
        SystemPreferences.getInstance().setDiscTreeSelectionState("0");
        try {
            assertEquals(0, open().getDiscView().getMinSelectionRow());
        } finally {
            SystemPreferences.getInstance().setDiscTreeSelectionState("");
        }
    }

    @Test
    void favouritesTreeListsSavedFoldersAndOffersRemoveOnAFavourite() throws Exception {
        SystemPreferences.getInstance().setFavoritesLocation(new File(dir, "favorites.xml"));
        // Clearing the singleton makes Favorites reread its location; the second clear makes the
        // tree load the saved file rather than the instance in memory.
        Favorites.instance = null;
        Favorites.getInstance().addPaths(new File[] { dir });
        Favorites.instance = null;
        SystemPreferences.getInstance().setTreeTab(SourcePanel.FAVORITES_KEY);
        FavoritesTree tree = open().getFavoritesView();
        assertTrue(tree.isPopulated());
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        // The folder added last is the root's last child.
        assertEquals(dir, ((FileTreeNode) root.getChildAt(root.getChildCount() - 1)).getFile());

        FavoritesPopupMenu menu = (FavoritesPopupMenu) tree.getComponentPopupMenu();
        TestComponents.onEdt(() -> {
            tree.clearSelection();
            menu.setVisible(true);
            // Remove is enabled only while a favourite is selected; the menu is shown each time
            // because its items are set when it becomes visible.
            assertFalse(TestComponents.find(menu, JMenuItem.class, "Remove").isEnabled());
            menu.setVisible(false);
            tree.setSelectionRow(root.getChildCount() - 1);
            menu.setVisible(true);
            assertTrue(TestComponents.find(menu, JMenuItem.class, "Remove").isEnabled());
            menu.setVisible(false);
        });
        // The disc tab is restored as the selected tree tab for the tests that follow.
        SystemPreferences.getInstance().setTreeTab(SourcePanel.DISC_KEY);
    }
}
