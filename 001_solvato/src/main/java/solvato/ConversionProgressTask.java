/*
 * Runnable queued by ConversionProgressSetter that sets the shared progress bar to a captured
 * value on the event thread.
 */
package solvato;

class ConversionProgressTask implements Runnable{
	final ConversionProgressSetter owner;
	final int value;

	ConversionProgressTask (ConversionProgressSetter owner, int value)
	{
		this.owner = owner;
		this.value = value;
	}

	public void run() {
		owner.progressBar.setValue(value);
	}
}
