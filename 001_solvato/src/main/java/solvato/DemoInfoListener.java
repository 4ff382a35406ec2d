package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DemoInfoListener extends MouseAdapter {
	final LogoPanel panel;
	DemoInfoListener (LogoPanel m) {
		super();
		panel = m;
	}
	@Override
	public void mousePressed (MouseEvent event) {
		ActivationDialog.getInstance(MainFrame2.getInstance()).setVisible(true);
	}

}
