/*
 * Runnable that cancels its copy task when run; TrackCopier sets it as the progress dialog's
 * cancel action.
 */
package solvato;

class CancelCopyAction implements Runnable {
    final CopyTask task;
    final TrackCopier owner;

    CancelCopyAction(TrackCopier owner, CopyTask task) {
        this.owner = owner;
        this.task = task;
    }

    public void run() {
        task.cancel();
    }
}
