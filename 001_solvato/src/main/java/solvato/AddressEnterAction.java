/*
 * Listener on the address field that forwards each action event to the controller's openAddress,
 * without inspecting the event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddressEnterAction implements ActionListener {
    
    final ExplorerPanel controller;
    final AddressBar panel;

    AddressEnterAction(AddressBar panel, ExplorerPanel controller) {
        this.panel = panel;
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        controller.openAddress();
    }
}
