package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressBarUpdater extends NativeSwingSetter {
	final MixdownConverter converter;
	final JProgressBar progressBar;

	ProgressBarUpdater(MixdownConverter converter, JProgressBar progressBar) {
		this.converter = converter;
		this.progressBar = progressBar;
	}

	@Override
	public void setValue(int value) {

		// The bar is changed only on the Swing event thread, whatever thread calls this method.
		SwingUtilities.invokeLater(new ProgressBarUpdateTask(this, value));
	}
}
