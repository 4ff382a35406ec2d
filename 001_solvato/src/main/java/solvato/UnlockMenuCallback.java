package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action of the native menu item that MainFrame adds: logs which item was chosen.
 */
class UnlockMenuCallback extends AbstractAction {
    final MainFrame frame;

    UnlockMenuCallback(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.log(String.format("MenuItem: %s", e.getActionCommand()));
    }
}
