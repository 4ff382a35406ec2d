/*
 * Event-thread task that sets the updater's progress bar to the captured value.
 */
package solvato;

class ProgressBarUpdateTask implements Runnable {
	final ProgressBarUpdater owner;
	final int value;

	ProgressBarUpdateTask(ProgressBarUpdater owner, int value) {
		this.owner = owner;
		this.value = value;
	}

	public void run() {
		owner.progressBar.setValue(value);
	}
}
