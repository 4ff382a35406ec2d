/*
 * Click handler that flips the connect button's toggled state on each action event, so two clicks
 * bring it back to where it started.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectAction implements ActionListener {

    final ToggleButton button;
    final MainWindow frame;

    ConnectAction(MainWindow frame, ToggleButton button) {
        this.frame = frame;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        button.setToggled(!button.isToggled());
    }

}
