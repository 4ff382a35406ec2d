/*
 * Enables the dialog's activate button only while both the purchase ID and the activation ID text
 * are non-empty.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FieldKeyListener extends KeyAdapter {
    
    final ActivationFormPanel panel;
    
    FieldKeyListener(final ActivationFormPanel panel) {
        this.panel = panel;
    }
    
    /**
     * The check runs on key release, so the field text already includes the typed key.
     */
    public void keyReleased(KeyEvent e) {
        if (panel.owner.getPurchaseIdText().equals("") || panel.owner.getActivationIdText().equals("")) {
            panel.owner.activateButton.setEnabled(false);
        } else {
            panel.owner.activateButton.setEnabled(true);
        }
    }
}
