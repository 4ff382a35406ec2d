/*
 * Action listener that passes any action event on to the frame's showDockHidden and ignores the
 * event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IsDockHiddenAction implements ActionListener {
    final MainFrame frame;

    IsDockHiddenAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.showDockHidden();
    }
}
