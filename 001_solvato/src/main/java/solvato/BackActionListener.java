/*
 * Returns the activation dialog to its entry card when the attached button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackActionListener implements ActionListener {

    final ActivationDialog owner;

    BackActionListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showEnterPanel();
    }
}
