/*
 * Read-only progress view: the current phase, its counts and the fraction done.
 */
package solvato;

public interface ScanStatus {
	public IndexTask getState();

	public int getTotal();

	public int getProcessed();

	public double getProgress();
}
