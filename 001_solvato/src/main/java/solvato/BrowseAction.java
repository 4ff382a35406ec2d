/*
 * Listener on the browse button that forwards each click to the controller's openAddressFile; the
 * event itself is not inspected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction implements ActionListener {
    
    final ExplorerPanel controller;
    final AddressBar panel;

    BrowseAction(AddressBar panel, ExplorerPanel controller) {
        this.panel = panel;
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        controller.openAddressFile();
    }
}
