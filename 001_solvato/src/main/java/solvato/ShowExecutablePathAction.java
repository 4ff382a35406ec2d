/*
 * Forwards every action event it is registered for to the main frame's showExecutablePath; the
 * event's contents are not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowExecutablePathAction implements ActionListener {
    final MainFrame frame;

    ShowExecutablePathAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showExecutablePath();
    }
}
