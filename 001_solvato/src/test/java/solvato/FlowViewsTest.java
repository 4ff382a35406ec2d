/*
 * Exercises the cover flow, the track grid and cover views, the cover scaler, image loading and
 * the demo frames built on them. Windows open on the event thread through TestComponents.onEdt,
 * and every frame is disposed after each test. Work that runs in the background, such as loading
 * covers or the scroll animation, is awaited with waitFor, which polls a condition. The loading
 * overlay is checked through the glass pane of the JXLayer that the view's handler holds as its
 * first child.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;

import org.jdesktop.jxlayer.JXLayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cover flow, the track grid and list views and their demo windows. */
class FlowViewsTest {

    @TempDir
    Path dir;

    @AfterEach
    void close() throws Exception {
        // Every open frame is disposed, so the next test finds only the windows it opens itself.
        TestComponents.onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
    }

    /**
     * Polls the condition up to 200 times, 20 ms apart, so about 4 seconds, then asserts it once
     * more, so a timeout fails the test.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    static boolean loadingShown(GridHandler handler) {
        // The handler's first child is the JXLayer, and its glass pane is visible exactly while
        // the loading overlay is shown.
        return ((JXLayer<?>) handler.getComponent(0)).getGlassPane().isVisible();
    }

    static void key(Component c, int code) {
        // The key press goes straight to the component, so the component needs no keyboard focus.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void mainFrame3ShowsTheFlowAboveTheGradient() throws Exception {
        TestComponents.onEdt(() -> new MainFrame3().setVisible(true));
        ImageFlowPanel flow = TestComponents.find(DemoWindowsTest.frame(), ImageFlowPanel.class);
        // Z-order 0 paints last, so the flow lies above the GradientPanel at index 1 of the same
        // parent.
        assertEquals(0, flow.getParent().getComponentZOrder(flow));
        assertTrue(flow.getParent().getComponent(1) instanceof GradientPanel);
        waitFor(() -> flow.loaded); // no _stuff/artworks here: an empty flow
        assertNull(flow.getSelectedItem());
    }

    @Test
    void imageFlowScrollsByWheelKeysAndClicks() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Six blank 300×280 PNG files are the covers the flow loads from the folder.
            ImageIO.write(new BufferedImage(300, 280, BufferedImage.TYPE_INT_RGB), "png", dir.resolve(i + ".png").toFile());
        }
        ImageFlowPanel[] holder = new ImageFlowPanel[1];
        TestComponents.onEdt(() -> {
            JFrame frame = new JFrame();
            frame.add(holder[0] = new ImageFlowPanel(dir.toFile()));
            frame.setSize(640, 360);
            frame.setVisible(true);
        });
        ImageFlowPanel flow = holder[0];
        waitFor(() -> flow.loaded);
        // With the six images loaded, the flow starts at index 3.
        assertEquals(3, flow.getSelectedIndex());
        TestComponents.onEdt(() -> {
            // One wheel unit moves the selection one cover forward: 3 becomes 4.
            flow.dispatchEvent(new MouseWheelEvent(flow, MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
            assertEquals(4, flow.getSelectedIndex());
            // Two left-arrow presses move it back from 4 to 2.
            key(flow, KeyEvent.VK_LEFT);
            key(flow, KeyEvent.VK_LEFT);
            assertEquals(2, flow.getSelectedIndex());
            // END starts an animated scroll to the last cover, index 5, which finishes only once
            // the scroll timer stops.
            key(flow, KeyEvent.VK_END);
        });
        waitFor(() -> !flow.scrollTimer.isRunning());
        assertEquals(5, flow.getSelectedIndex());
        // The name shown for the current cover is set after the scroll, so it must match the
        // selected item.
        assertEquals(((ImageItem) flow.getSelectedItem()).getName(), flow.currentName);
        TestComponents.onEdt(() -> {
            // The cover positions are laid out again so the bounds of the cover at index 2 are
            // current before they are used for the click.
            flow.layoutCovers();
            CoverItem left = flow.coverItems.stream().filter(c -> c.getIndex() == 2).findFirst().get();
            // A press 2 pixels inside the left edge of cover 2, at half its height, selects that
            // cover; the scroll runs until the timer stops.
            flow.dispatchEvent(new MouseEvent(flow, MouseEvent.MOUSE_PRESSED, 0, 0,
                    (int) left.getX() + 2, (int) left.getY() + left.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            assertEquals(left, flow.coverAt((int) left.getX() + 2, (int) left.getY() + 2));
        });
        waitFor(() -> !flow.scrollTimer.isRunning());
        assertEquals(2, flow.getSelectedIndex());
    }

    @Test
    void songListButtonPrintsTheSelection() throws Exception {
        // System.out is swapped for a buffer only around the click and restored in finally, so
        // later output goes to the console again.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        TestComponents.onEdt(() -> {
            SongListFrame.main(new String[0]);
            SongListFrame frame = (SongListFrame) DemoWindowsTest.frame();
            while (frame.list.getModel().getSize() == 0) frame.populateList();
            frame.list.setSelectedIndex(0);
            System.setOut(new PrintStream(printed, true));
            try {
                TestComponents.find(frame, JButton.class, "create ").doClick();
            } finally {
                System.setOut(out);
            }
        });
        assertEquals("myGrid.getSelectedValue() = Title 0-Artist 0", printed.toString().trim());
    }

    @Test
    void demoFrame2ReloadsItsGridAndShowsTitleAboveArtist() throws Exception {
        TestComponents.onEdt(() -> {
            DemoFrame2.main(new String[0]);
            TrackGrid grid = TestComponents.find(DemoWindowsTest.frame(), TrackGrid.class);
            Object model = grid.getModel();
            // The "create " button builds a new model, so the grid must hold a different model
            // object afterwards.
            TestComponents.find(DemoWindowsTest.frame(), JButton.class, "create ").doClick();
            assertNotSame(model, grid.getModel());
            // Rendering a TrackInfo gives a TrackCellPanel whose first TextLabel holds the title
            // and whose second holds the artist.
            Component cell = grid.getCellRenderer().getListCellRendererComponent(grid,
                    new TrackInfo("Song", "Singer", null, null), 0, false, false);
            java.util.List<TextLabel> labels = TestComponents.all((TrackCellPanel) cell, TextLabel.class);
            assertEquals(Arrays.asList("Song", "Singer"), Arrays.asList(labels.get(0).getText(), labels.get(1).getText()));
        });
    }

    @Test
    void gridAndCoverViewsListTracksAndShowLoading() throws Exception {
        ArrayList<TrackEntry> tracks = new ArrayList<TrackEntry>();
        for (String title : new String[] {"One", "Two"}) {
            AudioTrack tag = new AudioTrack();
            tag.setTitle(title);
            TrackEntry track = new TrackEntry();
            track.setTag(tag);
            tracks.add(track);
        }
        TrackTableView cover = new TrackTableView();
        TrackGrid grid = new TrackGrid();
        TestComponents.onEdt(() -> {
            // After row 1 is selected, getItems returns only that track, as asserted below;
            // setUpdating(true) shows the loading glass pane.
            grid.setItems(tracks);
            grid.selectRow(1);
            grid.setUpdating(true);
            cover.setItems(tracks);
        });
        assertEquals(Arrays.asList(tracks.get(1)), grid.getItems());
        assertTrue(loadingShown(grid.getGridHandler()));
        // The cover view loads in the background, so its loaded flag is awaited before rows are
        // selected.
        waitFor(() -> cover.loaded);
        TestComponents.onEdt(() -> {
            cover.selectRow(0);
            cover.setUpdating(true);
        });
        assertEquals(Arrays.asList(tracks.get(0)), cover.getItems());
        assertTrue(loadingShown(cover.getLoadingOverlay()));
        // Switching updating off must hide the glass pane again.
        cover.setUpdating(false);
        assertFalse(loadingShown(cover.getLoadingOverlay()));
    }

    @Test
    void nearSquareCoverIsScaledWhole() {
        BufferedImage source = new BufferedImage(500, 480, BufferedImage.TYPE_INT_RGB);
        // A 500×480 source is close to square, so it is scaled as a whole: it fills the height of
        // the result and leaves the left column transparent.
        BufferedImage cover = CoverImageFactory.getInstance().scaleToFit(source);
        assertEquals(0, cover.getRGB(0, 116) >>> 24); // side margin left free
        assertEquals(255, cover.getRGB(131, 0) >>> 24); // top row reached, not overflowed
        assertEquals(255, cover.getRGB(131, 232) >>> 24);
    }

    @Test
    void coverFileIsClosedOnceLoaded() throws Exception {
        File png = dir.resolve("cover.png").toFile();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        assertNotNull(new ImageItem(png, "cover").getImage());
        // Each entry of /proc/self/fd links to a file this process has open, so after loading,
        // none of them may resolve to the PNG's path.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(png.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    @Test
    void artworkThumbnailPaintsItsImage() {
        BufferedImage green = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = green.createGraphics();
        g.setColor(Color.green);
        g.fillRect(0, 0, 40, 40);
        g.dispose();
        ArtworkThumbnail thumbnail = new ArtworkThumbnail();
        thumbnail.setImage(green);
        // A 40×40 green image painted into a 50×50 canvas must at least cover the centre pixel
        // (25, 25).
        BufferedImage shown = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D sg = shown.createGraphics();
        thumbnail.paint(sg);
        sg.dispose();
        assertEquals(Color.green.getRGB(), shown.getRGB(25, 25));
    }
}
