/*
 * Runs OpacityDemoFrame on the event thread and finds the JXFrame it showed. The test checks for a
 * titled panel, a task pane and a collapsible pane that is not opaque, then clicks the toggle and
 * expects that pane collapsed.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.junit.jupiter.api.Test;

class DemoPanelsTest {

    @Test
    void opacityWindowShowsItsPanesAndTheToggleCollapses() throws Exception {
        SwingUtilities.invokeAndWait(new OpacityDemoFrame());
        JXFrame frame = null;
        for (Frame f : Frame.getFrames()) {
            // Keeps the last showing JXFrame in getFrames order; it stays null if none shows,
            // which the next assertion reports.
            frame = f instanceof JXFrame && f.isShowing() ? (JXFrame) f : frame;
        }
        assertNotNull(frame);
        assertNotNull(TestComponents.find(frame, JXTitledPanel.class));
        assertNotNull(TestComponents.find(frame, JXTaskPane.class));
        JXCollapsiblePane pane = TestComponents.find(frame, JXCollapsiblePane.class);
        assertFalse(pane.isOpaque());
        // With animation off, the collapse finishes within the click, so isCollapsed can be read
        // right after.
        pane.setAnimated(false);
        JXButton toggle = TestComponents.find(frame, JXButton.class, "toggle");
        SwingUtilities.invokeAndWait(toggle::doClick);
        assertTrue(pane.isCollapsed());
        frame.dispose();
    }
}
