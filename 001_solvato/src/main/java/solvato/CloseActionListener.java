/*
 * Closes the activation dialog by calling the owner's closeDialog when an action event arrives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    
    final ActivationDialog owner;
    
    CloseActionListener(final ActivationDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}
