/*
 * Button listener that refills the demo frame's track grid with a fresh random set each time it
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DemoReloadListener implements ActionListener {

	final DemoFrame2 frame;

	DemoReloadListener(DemoFrame2 frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.populateList();
	}
}
