package solvato;

class ProgressBarUpdateTask implements Runnable {
	final ProgressBarUpdater p;
	final int i;

	ProgressBarUpdateTask(ProgressBarUpdater p, int i) {
		this.p = p;
		this.i = i;
	}

	/**
	 * Runs on the Swing event thread, queued by ProgressBarUpdater.setValue.
	 */
	public void run() {
		p.progressBar.setValue(i);
	}
}
