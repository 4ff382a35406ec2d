/*
 * Listener that asks the main frame to open its colour chooser when fired.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorWellAction implements ActionListener {
    final MainFrame frame;

    ColorWellAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showColorChooser();
    }
}
