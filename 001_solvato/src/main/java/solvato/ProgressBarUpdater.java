/*
 * Progress callback whose values are posted to the event thread through ProgressBarUpdateTask, so
 * the JProgressBar changes there whichever thread calls setValue.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressBarUpdater extends NativeSwingSetter {
	final MixdownConverter owner;
	final JProgressBar progressBar;

	ProgressBarUpdater(MixdownConverter owner, JProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}

	@Override
	public void setValue(int value) {

		SwingUtilities.invokeLater(new ProgressBarUpdateTask(this, value));
	}
}
