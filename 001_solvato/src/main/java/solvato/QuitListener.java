package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitListener implements ActionListener {
	final TestMusicExplorerFrame frame;

	QuitListener(final TestMusicExplorerFrame frame) {
		this.frame = frame;
	}

	/**
	 * Any action event shuts the frame down.
	 */
	public void actionPerformed(ActionEvent e) {
		frame.shutdown();
	}
}
