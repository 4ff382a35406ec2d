/*
 * Called on the scanner's worker thread once per finished tag or length batch.
 */
package solvato;

import java.util.EventListener;

public interface ScanListener extends EventListener {
	void onScan(ScanEvent event);
}
