package solvato;

import java.awt.Color;

/**
 * Gets the colour picked in the native colour panel as #rrggbb: logs it and shows it on the
 * colour well.
 */
class ColorChooserCallback implements Receiver {
    final MainFrame frame;

    ColorChooserCallback(MainFrame frame) {
        this.frame = frame;
    }

    public void receive(String message) {
        frame.log(String.format("Color: %s", message));
        frame.colorWellButton.setBackground(Color.decode(message));
    }
}
