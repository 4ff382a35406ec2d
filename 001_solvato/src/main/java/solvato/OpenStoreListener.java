/*
 * Calls MainPanel2.openPurchasePage when an action event arrives; the owner is kept but not used
 * here.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenStoreListener implements ActionListener {
    
    final ActivationDialog owner;
    
    OpenStoreListener(final ActivationDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        MainPanel2.openPurchasePage();
    }
}
