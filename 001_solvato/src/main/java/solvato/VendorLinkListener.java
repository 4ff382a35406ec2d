/*
 * Opens the vendor web site when the label it is attached to is clicked, through the owning main
 * panel.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VendorLinkListener extends MouseAdapter {
	final LogoPanel panel;
	VendorLinkListener (LogoPanel panel) {
		super();
		this.panel = panel;
	}
	@Override
	public void mouseClicked (MouseEvent event) {
		panel.owner.openVendorSite();
	}

}
