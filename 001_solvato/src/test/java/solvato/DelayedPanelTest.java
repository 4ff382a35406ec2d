/*
 * Shows a DelayedPanel through its layer in a frame and checks that while busy, its glass pane
 * shows a running JXBusyLabel over the black panel, which keeps its ok button. Clearing busy is
 * expected to hide the label again.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXBusyLabel;
import org.junit.jupiter.api.Test;

class DelayedPanelTest {

    @Test
    void spinnerShowsOverTheBlackPanelWhileBusy() throws Exception {
        // A one-element array lets the lambda run on the event thread hand the panel back to the
        // test thread.
        DelayedPanel[] panel = new DelayedPanel[1];
        JFrame frame = new JFrame(" ");
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new DelayedPanel();
            // The frame holds the panel's layer, not the panel, because the spinner is looked up
            // in the layer's glass pane.
            frame.add(panel[0].getLayer());
            frame.setSize(600, 400);
            frame.setVisible(true);
            panel[0].setBusy(true);
        });
        assertEquals(Color.black, panel[0].getBackground());
        assertNotNull(TestComponents.find(panel[0], JButton.class, "ok"));
        JXBusyLabel busy = TestComponents.find(panel[0].getLayer().getGlassPane(), JXBusyLabel.class);
        assertTrue(busy.isBusy() && busy.isShowing());
        SwingUtilities.invokeAndWait(() -> panel[0].setBusy(false));
        assertFalse(busy.isShowing());
        frame.dispose();
    }
}
