package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressBarUpdater extends NativeSwingSetter {
	final MixdownConverter state;
	final JProgressBar progressBar;

	ProgressBarUpdater(MixdownConverter state, JProgressBar progressBar) {
		this.state = state;
		this.progressBar = progressBar;
	}

	@Override
	public void setValue(int i) {

		// The bar is changed only on the Swing event thread, whatever thread calls this method.
		SwingUtilities.invokeLater(new ProgressBarUpdateTask(this, i));
	}
}
