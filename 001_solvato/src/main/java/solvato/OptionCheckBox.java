package solvato;

import javax.swing.JCheckBox;

/**
 * Check box for one option on a settings page; its text in the theme's text colour, as the pages
 * are dark.
 */
public class OptionCheckBox extends JCheckBox {

    public OptionCheckBox(String text) {
        super(text);
        setForeground(ThemeManager.textColor);
    }
}
