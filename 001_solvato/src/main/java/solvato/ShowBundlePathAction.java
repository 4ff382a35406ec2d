/*
 * Forwards every action event it is registered for to the main frame's showBundlePath; the event's
 * contents are not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBundlePathAction implements ActionListener {
    final MainFrame frame;

    ShowBundlePathAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showBundlePath();
    }
}
