/*
 * Background worker that only sleeps three seconds and returns null; the waiting panel is built
 * around it.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class SleepWorker extends SwingWorker {

    final SheetDemo panel;

    SleepWorker(SheetDemo panel) {
        this.panel = panel;
    }

    @Override
    protected Object doInBackground() throws Exception {
        Thread.sleep(3000L);

        return null;
    }
}
