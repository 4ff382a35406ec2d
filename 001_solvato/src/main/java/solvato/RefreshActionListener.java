package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final TestMusicExplorerFrame refresher;

	RefreshActionListener(final TestMusicExplorerFrame refresher) {
		this.refresher = refresher;
	}

	/**
	 * Any action event shuts the frame down. Nothing is refreshed here.
	 */
	public void actionPerformed(ActionEvent e) {
		refresher.shutdown();
	}
}
