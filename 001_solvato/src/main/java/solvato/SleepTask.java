/*
 * Background task for the waiting dialog that sleeps three seconds off the event thread, then, on
 * the event thread, sets the dialog's message to say the task is done.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class SleepTask extends SwingWorker {

    final WaitingDialog dialog;
    final SheetDemo panel;

    SleepTask(SheetDemo panel, WaitingDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground() throws Exception {
        Thread.sleep(3000L);

        return null;
    }

    @Override
    protected void done() {
        dialog.setMessage("Task is done");
    }
}
