/*
 * Passes each button action to the panel's toggle method and ignores the event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LayerToggleListener implements ActionListener {
	final LayerTestPanel panel;

	LayerToggleListener(LayerTestPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.toggle();
	}
}
