package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameTest {

    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void buttonsLogWhatTheNativeCallsReturn() throws Exception {
        MainFrame[] panel = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new MainFrame());
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(panel[0]);
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toRealPath().toString();
        Object[] fullScreen = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            for (String button : new String[] {"Show ExecutablePath", "Is Dock Hidden", "Show/Hide Dock Hidden",
                    "Is Dock Hidden", "Add MenuItem"}) {
                find(panel[0], AbstractButton.class, button).doClick();
            }
            frame.getJMenuBar().getMenu(0).getItem(0).doClick();
            AbstractButton fullscreen = find(panel[0], AbstractButton.class, "Fullscreen");
            fullscreen.doClick();
            fullScreen[0] = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
            fullscreen.doClick();
            fullScreen[1] = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
        });
        String log = find(panel[0], JTextArea.class, null).getText();
        frame.dispose();

        assertTrue(log.contains("\nExecutablePath: " + java + "\nisDockHidden: false\nisDockHidden: true\n"
                + "MenuItem: Freischalten\nFullSCreen on!\nFullSCreen off!"), log);
        assertTrue(log.startsWith("\nuserName = "), log);
        assertEquals(frame, fullScreen[0]);
        assertNull(fullScreen[1]);
    }
}
