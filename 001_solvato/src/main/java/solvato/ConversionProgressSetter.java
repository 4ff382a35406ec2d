/*
 * Progress callback handed to the native converter for one file. Each value it receives is posted
 * to the event thread, where ConversionProgressTask writes it into the bar.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ConversionProgressSetter extends NativeSwingSetter {
	final FileConverterWorker owner;
	final JProgressBar progressBar;

	ConversionProgressSetter(FileConverterWorker worker,
								JProgressBar progressBar) {
		owner = worker;
		this.progressBar = progressBar;
	}

	@Override
	public void setValue(int value) {
		SwingUtilities.invokeLater(new ConversionProgressTask(this, value));
	}
}
