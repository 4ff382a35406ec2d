/*
 * Opens each layer, glass-pane, painter and layout demo on the event thread and checks one visible
 * effect per window: layer UI, colours, sizes, pixels, split visibility or toggle state. The
 * static helpers frame() and button() find the first showing frame and a button by exact text, and
 * DemoWindows2Test reuses them. Frames are disposed after each test so these lookups see only the
 * current demo. The assertion status is set in a static block because it only affects a class not
 * yet initialized, so it must come before any demo loads MultiSplitLayout.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;
import static solvato.TestComponents.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;

import org.jdesktop.jxlayer.JXLayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The layer, glass-pane, painter and layout demo windows. */
class DemoWindowsTest {

    static {
        // swingx 1.0 asserts that no shown leaf has a hidden component, which its own displayNode
        // breaks; the assertion is off in every normal run.
        ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.jdesktop.swingx.MultiSplitLayout", false);
    }

    /**
     * Returns the first showing frame, and throws instead of returning null, so a demo that opened
     * nothing fails with a clear message.
     */
    static Frame frame() {
        for (Frame f : Frame.getFrames()) if (f.isShowing()) return f;
        throw new AssertionError("no window showing");
    }

    /**
     * Only frame() is searched, so buttons in dialogs or other windows are not found.
     */
    static AbstractButton button(String text) {
        for (AbstractButton b : all(frame(), AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    @AfterEach
    void close() throws Exception {
        onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
    }

    @Test
    void canvasDemoShowsCanvasInDecoratedLayer() throws Exception {
        onEdt(CanvasDemo::new);
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertTrue(layer.getUI() instanceof LayerDecorator);
        assertEquals(Color.yellow, layer.getView().getBackground());
    }

    @Test
    void dockLayoutFrameDocksHeadersNorthAndSouth() throws Exception {
        onEdt(DockLayoutFrame::new);
        // An extra validate on the event thread settles the layout, so the header heights and
        // positions read next are final.
        onEdt(() -> frame().validate());
        List<HeaderPanel> headers = all(frame(), HeaderPanel.class);
        // Headers in component order: the first is 80 high, the second 30 high and placed lower,
        // as the Y comparison checks.
        assertEquals(80, headers.get(0).getHeight());
        assertEquals(30, headers.get(1).getHeight());
        assertTrue(headers.get(1).getY() > headers.get(0).getY());
    }

    @Test
    void glassPaneDemoToggleStartsAndStopsAnimation() throws Exception {
        onEdt(GlassPaneDemo::new);
        // The glass pane's visibility is read as the animation's state, and each Master click is
        // expected to flip it.
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertFalse(layer.getGlassPane().isVisible());
        onEdt(() -> button("Master").doClick());
        assertTrue(layer.getGlassPane().isVisible());
        onEdt(() -> button("Master").doClick());
        assertFalse(layer.getGlassPane().isVisible());
    }

    @Test
    void glossTestPanelShowsExpandedPaneWithCheckBox() throws Exception {
        onEdt(GlossTestPanel::new);
        CollapsiblePane pane = all(frame(), CollapsiblePane.class).get(0);
        assertFalse(pane.isCollapsed());
        assertEquals("Test", all(pane, JCheckBox.class).get(0).getText());
    }

    @Test
    void layerTestPanelPaintsTheLabelThroughItsLayer() throws Exception {
        onEdt(() -> {
            LayerTestPanel panel = new LayerTestPanel();
            // The parent is already a JXLayer right after construction, so the panel wraps itself;
            // that layer's UI must be the very object the panel returns, and the panel holds a
            // single child.
            JXLayer<?> layer = (JXLayer<?>) panel.getParent();
            assertSame(panel.getLayerUI(), layer.getUI());
            assertEquals(1, panel.getComponentCount());
        });
    }

    @Test
    void overlayDemoHasRedGlassPane() throws Exception {
        onEdt(OverlayDemo::new);
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertEquals(Color.red, layer.getGlassPane().getBackground());
        // Besides the red background, the glass pane is expected to span 500 pixels wide.
        assertEquals(500, layer.getGlassPane().getWidth());
    }

    @Test
    void painterPanelPaintsRedBackgroundWithText() throws Exception {
        onEdt(PainterPanel::new);
        onEdt(() -> {
            PainterPanel panel = all(frame(), PainterPanel.class).get(0);
            // The panel is painted into an offscreen RGB image on the event thread; getRGB returns
            // ARGB with alpha set, so masking with 0xFFFFFF leaves only the colour for the
            // comparisons.
            BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.paint(image.getGraphics());
            assertEquals(0xFF0000, image.getRGB(5, 5) & 0xFFFFFF);
            boolean text = false;
            // The corner pixel (5, 5) must be pure red background, and a pure white pixel anywhere
            // along the middle row is taken as painted text.
            for (int x = 0; x < image.getWidth(); x++) text |= (image.getRGB(x, image.getHeight() / 2) & 0xFFFFFF) == 0xFFFFFF;
            assertTrue(text);
        });
    }

    @Test
    void multiSplitPanelHidesAndShowsTheRightPair() throws Exception {
        onEdt(MultiSplitPanel::new);
        onEdt(() -> frame().validate());
        List<JTree> trees = all(frame(), JTree.class);
        // Trees are taken in component order, with indexes 1 and 2 as the pair the buttons hide
        // and show.
        assertTrue(trees.get(1).isShowing());
        // Click and validate share one task, so the layout change is applied before isShowing is
        // read.
        onEdt(() -> { button("hide left right").doClick(); frame().validate(); });
        assertFalse(trees.get(1).isShowing());
        assertFalse(trees.get(2).isShowing());
        onEdt(() -> { button("show left right").doClick(); frame().validate(); });
        assertTrue(trees.get(1).isShowing());
        assertTrue(trees.get(2).isShowing());
    }

    @Test
    void mainWindowConnectButtonFlipsOncePerClick() throws Exception {
        onEdt(MainWindow::new);
        ToggleButton connect = (ToggleButton) button("Connect");
        onEdt(connect::doClick);
        assertTrue(connect.isToggled());
        // A second click must return it to off, so each click flips the state exactly once.
        onEdt(connect::doClick);
        assertFalse(connect.isToggled());
    }
}
