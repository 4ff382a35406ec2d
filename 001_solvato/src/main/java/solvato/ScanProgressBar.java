package solvato;

import javax.swing.JProgressBar;

/**
 * The status bar's progress of the indexer's scan, 0 to 100.
 */
public class ScanProgressBar extends JProgressBar {

	public ScanProgressBar() {
		super(0, 100);
	}
}
