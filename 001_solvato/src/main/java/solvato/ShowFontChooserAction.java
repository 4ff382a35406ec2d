/*
 * Forwards every action event it is registered for to the main frame's showFontChooser; the
 * event's contents are not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowFontChooserAction implements ActionListener {
    final MainFrame frame;

    ShowFontChooserAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showFontChooser();
    }
}
