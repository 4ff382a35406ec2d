/*
 * Runnable queued on the event thread that turns the active pane's updating state off.
 */
package solvato;

class EndUpdateTask implements Runnable {

    final FilePanel panel;

    EndUpdateTask(FilePanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.getActivePane().setUpdating(false);
    }
}
