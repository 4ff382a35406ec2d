package solvato;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Border factory for panels.
 */
public final class Borders {

    private Borders() {
    }

    /**
     * A line in a darker shade of the component's background around 10 pixels of space.
     */
    public static Border createBorder(JComponent component) {
        return BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(component.getBackground().darker()),
                BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }
}
