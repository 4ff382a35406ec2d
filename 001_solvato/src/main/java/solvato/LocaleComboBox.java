package solvato;

import javax.swing.JComboBox;

/**
 * Combo box used by the settings and converter panels for locales, formats and ranges.
 */
public class LocaleComboBox extends JComboBox {

    public LocaleComboBox() {
        super();
    }

    public LocaleComboBox(Object[] items) {
        super(items);
    }
}
