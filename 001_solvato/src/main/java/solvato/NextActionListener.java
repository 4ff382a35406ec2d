/*
 * Moves the dialog to its entry card by calling showEnterPanel when the attached control fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextActionListener implements ActionListener {

    final ActivationDialog owner;

    NextActionListener(final ActivationDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.showEnterPanel();
    }
}
