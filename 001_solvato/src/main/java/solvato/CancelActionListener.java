/*
 * Closes the activation dialog through its owner when the attached control fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

    final ActivationDialog owner;

    CancelActionListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}
