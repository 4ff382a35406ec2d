/*
 * Opens the purchase confirmation as soon as the label is pressed, not on release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PurchaseClickListener extends MouseAdapter {
	final MainPanel2 panel2;

	PurchaseClickListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		MainPanel2.openPurchasePage();
	}
}
