/*
 * Shows the activation dialog, owned by the main frame, as soon as the register label is pressed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RegisterClickListener extends MouseAdapter {
	final MainPanel2 panel2;

	RegisterClickListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		ActivationDialog.getInstance(MainFrame2.getInstance()).setVisible(true);
	}
}
