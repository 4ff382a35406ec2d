package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.jdesktop.jxlayer.JXLayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Issue 3: the layer, glass-pane, painter and layout demo windows. */
class DemoWindowsTest {

    static {
        // swingx 1.0 asserts that no shown leaf has a hidden component, which its own displayNode
        // breaks; the assertion is off in every normal run.
        ClassLoader.getSystemClassLoader().setClassAssertionStatus("org.jdesktop.swingx.MultiSplitLayout", false);
    }

    interface Job { void run() throws Exception; }

    static void edt(Job job) throws Exception {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try { job.run(); } catch (Exception e) { throw new RuntimeException(e); }
            });
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        }
    }

    static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    static Frame frame() {
        for (Frame f : Frame.getFrames()) if (f.isShowing()) return f;
        throw new AssertionError("no window showing");
    }

    static AbstractButton button(String text) {
        for (AbstractButton b : all(frame(), AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    @AfterEach
    void close() throws Exception {
        edt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
    }

    @Test
    void canvasDemoShowsCanvasInDecoratedLayer() throws Exception {
        edt(CanvasDemo::new);
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertTrue(layer.getUI() instanceof LayerDecorator);
        assertEquals(Color.yellow, layer.getView().getBackground());
    }

    @Test
    void dockLayoutFrameDocksHeadersNorthAndSouth() throws Exception {
        edt(DockLayoutFrame::new);
        edt(() -> frame().validate());
        List<HeaderPanel> headers = all(frame(), HeaderPanel.class);
        assertEquals(80, headers.get(0).getHeight());
        assertEquals(30, headers.get(1).getHeight());
        assertTrue(headers.get(1).getY() > headers.get(0).getY());
    }

    @Test
    void glassPaneDemoToggleStartsAndStopsAnimation() throws Exception {
        edt(GlassPaneDemo::new);
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertFalse(layer.getGlassPane().isVisible());
        edt(() -> button("Master").doClick());
        assertTrue(layer.getGlassPane().isVisible());
        edt(() -> button("Master").doClick());
        assertFalse(layer.getGlassPane().isVisible());
        // Set from outside and silently (as DialogStateListener does): listeners are not told.
        edt(() -> ((ExpandToggle) button("Master")).setExpanded(true, true));
        assertFalse(layer.getGlassPane().isVisible());
    }

    @Test
    void glossTestPanelShowsExpandedPaneWithCheckBox() throws Exception {
        edt(GlossTestPanel::new);
        CollapsiblePane pane = all(frame(), CollapsiblePane.class).get(0);
        assertFalse(pane.isCollapsed());
        assertEquals("Test", all(pane, JCheckBox.class).get(0).getText());
    }

    @Test
    void expandingOnePaneCollapsesTheOthers() throws Exception {
        edt(() -> {
            NodeExpansionHandler handler = new NodeExpansionHandler();
            CollapsiblePane first = new CollapsiblePane(handler);
            CollapsiblePane second = new CollapsiblePane(handler);
            handler.addPane(first);
            handler.addPane(second);
            second.setCollapsed(true);
            second.setCollapsed(false);
            assertTrue(first.isCollapsed());
            first.setCollapsed(false);
            assertTrue(second.isCollapsed());
        });
    }

    @Test
    void layerTestPanelPaintsTheLabelThroughItsLayer() throws Exception {
        edt(() -> {
            LayerTestPanel panel = new LayerTestPanel();
            JXLayer<?> layer = (JXLayer<?>) panel.getParent();
            assertSame(panel.getLayerUI(), layer.getUI());
            assertEquals(1, panel.getComponentCount());
        });
    }

    @Test
    void overlayDemoHasRedGlassPane() throws Exception {
        edt(OverlayDemo::new);
        JXLayer<?> layer = all(frame(), JXLayer.class).get(0);
        assertEquals(Color.red, layer.getGlassPane().getBackground());
        assertEquals(500, layer.getGlassPane().getWidth());
    }

    @Test
    void painterPanelPaintsRedBackgroundWithText() throws Exception {
        edt(PainterPanel::new);
        edt(() -> {
            PainterPanel panel = all(frame(), PainterPanel.class).get(0);
            BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.paint(image.getGraphics());
            assertEquals(0xFF0000, image.getRGB(5, 5) & 0xFFFFFF);
            boolean text = false;
            for (int x = 0; x < image.getWidth(); x++) text |= (image.getRGB(x, image.getHeight() / 2) & 0xFFFFFF) == 0xFFFFFF;
            assertTrue(text);
        });
    }

    @Test
    void multiSplitPanelHidesAndShowsTheRightPair() throws Exception {
        edt(MultiSplitPanel::new);
        edt(() -> frame().validate());
        List<JTree> trees = all(frame(), JTree.class);
        assertTrue(trees.get(1).isShowing());
        edt(() -> { button("hide left right").doClick(); frame().validate(); });
        assertFalse(trees.get(1).isShowing());
        assertFalse(trees.get(2).isShowing());
        edt(() -> { button("show left right").doClick(); frame().validate(); });
        assertTrue(trees.get(1).isShowing());
        assertTrue(trees.get(2).isShowing());
    }

    @Test
    void mainWindowConnectButtonFlipsOncePerClick() throws Exception {
        edt(MainWindow::new);
        ToggleButton connect = (ToggleButton) button("Connect");
        edt(connect::doClick);
        assertTrue(connect.isToggled());
        edt(connect::doClick);
        assertFalse(connect.isToggled());
    }
}
