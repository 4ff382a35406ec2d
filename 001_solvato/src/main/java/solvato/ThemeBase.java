package solvato;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Base of a theme: after a theme has put its values into the UIManager, applyDefaults brings
 * them to the windows that already exist.
 */
public abstract class ThemeBase {

    protected ThemeBase() {
    }

    protected void applyDefaults() {
        for (Window window : Window.getWindows()) {
            SwingUtilities.updateComponentTreeUI(window);
        }
    }
}
