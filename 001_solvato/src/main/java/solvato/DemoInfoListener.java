/*
 * Opens the activation dialog, owned by the main frame, as soon as the mouse is pressed on the
 * demo badge rather than after a full click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DemoInfoListener extends MouseAdapter {
	final LogoPanel panel;
	DemoInfoListener (LogoPanel panel) {
		super();
		this.panel = panel;
	}
	@Override
	public void mousePressed (MouseEvent event) {
		ActivationDialog.getInstance(MainFrame2.getInstance()).setVisible(true);
	}

}
