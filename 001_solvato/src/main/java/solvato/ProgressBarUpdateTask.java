package solvato;

class ProgressBarUpdateTask implements Runnable {
	final ProgressBarUpdater updater;
	final int value;

	ProgressBarUpdateTask(ProgressBarUpdater updater, int value) {
		this.updater = updater;
		this.value = value;
	}

	/**
	 * Runs on the Swing event thread, queued by ProgressBarUpdater.setValue.
	 */
	public void run() {
		updater.progressBar.setValue(value);
	}
}
