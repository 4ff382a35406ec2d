package solvato;

import javax.swing.JCheckBox;

/**
 * Check box for one option on a settings page.
 */
public class OptionCheckBox extends JCheckBox {

    public OptionCheckBox(String text) {
        super(text);
    }
}
