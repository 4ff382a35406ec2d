/*
 * Action listener for the convert button that calls convertSelected on the controller of the panel
 * it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertActionListener implements ActionListener {
	final MainPanel2 panel2;

	ConvertActionListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		panel2.controller.convertSelected();
	}
}
