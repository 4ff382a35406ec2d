/*
 * Runnable queued on the event thread that turns the active pane's updating state on.
 */
package solvato;

class BeginUpdateTask implements Runnable {

    final FilePanel panel;

    BeginUpdateTask(FilePanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.getActivePane().setUpdating(true);
    }
}
