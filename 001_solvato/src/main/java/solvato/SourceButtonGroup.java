package solvato;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Keeps one source button of the group selected.
 */
public class SourceButtonGroup extends ButtonGroup {

    /** The selected button, or null. */
    public SourceButton getSelectedButton() {
        for (Enumeration<AbstractButton> e = getElements(); e.hasMoreElements();) {
            AbstractButton button = e.nextElement();
            if (button.isSelected()) {
                return (SourceButton) button;
            }
        }
        return null;
    }
}
