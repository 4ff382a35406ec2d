/*
 * An action listener that calls addUnlockMenuItem on the MainFrame it was built with each time an
 * event fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddMenuItemAction implements ActionListener {
    final MainFrame frame;

    AddMenuItemAction(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.addUnlockMenuItem();
    }
}
