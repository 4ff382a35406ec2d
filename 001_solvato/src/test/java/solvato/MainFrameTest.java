/*
 * Builds a MainFrame on the event thread, clicks its buttons, its first menu item and the
 * full-screen toggle, then reads the log text area. The test expects the native calls' answers to
 * appear in the log in click order, and the frame to become the screen's full-screen window and
 * then leave it.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameTest {

    @Test
    void buttonsLogWhatTheNativeCallsReturn() throws Exception {
        // The one-element array lets the event-thread lambda hand the frame back to the test
        // thread.
        MainFrame[] panel = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new MainFrame());
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(panel[0]);
        // toRealPath resolves links, so the path matches what the frame logs.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toRealPath().toString();
        Object[] fullScreen = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            // "Is Dock Hidden" is clicked before and after the toggle, so the log shows false and
            // then true.
            for (String button : new String[] {"Show ExecutablePath", "Is Dock Hidden", "Show/Hide Dock Hidden",
                    "Is Dock Hidden", "Add MenuItem"}) {
                TestComponents.find(panel[0], AbstractButton.class, button).doClick();
            }
            frame.getJMenuBar().getMenu(0).getItem(0).doClick();
            AbstractButton fullscreen = TestComponents.find(panel[0], AbstractButton.class, "Fullscreen");
            fullscreen.doClick();
            // The full-screen window is read after each click: the frame itself after the first,
            // null after the second.
            fullScreen[0] = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
            fullscreen.doClick();
            fullScreen[1] = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
        });
        String log = TestComponents.find(panel[0], JTextArea.class, null).getText();
        frame.dispose();

        assertTrue(log.contains("\nExecutablePath: " + java + "\nisDockHidden: false\nisDockHidden: true\n"
                + "MenuItem: Freischalten\nFullSCreen on!\nFullSCreen off!"), log);
        // The log starts with the user name line written when the frame is built.
        assertTrue(log.startsWith("\nuserName = "), log);
        assertEquals(frame, fullScreen[0]);
        assertNull(fullScreen[1]);
    }
}
