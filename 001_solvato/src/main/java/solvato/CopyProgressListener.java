/*
 * Turns a copy task's property changes into dialog updates: each progress event moves the progress
 * bar and rewrites the status line, and the task-done event closes the dialog.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CopyProgressListener implements PropertyChangeListener {

    /**
     * Remaining-time estimate from the previous progress event; starts at 0, so the first event is
     * compared against 0.
     */
    long lastRemainingTime;
    final ProgressDialog dialog;
    final TrackCopier owner;

    CopyProgressListener(TrackCopier owner, ProgressDialog pd) {
        this.owner = owner;
        this.dialog = pd;
        lastRemainingTime = 0;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equals(CopyTask.PROGRESS)) {
            ProgressEvent evt2 = (ProgressEvent)evt.getNewValue();
            dialog.setProgress(evt2);

            // The estimate is shown only when it differs from the previous one by less than 5000;
            // e.g. 62000 after 60000 differs by 2000 and is shown, while 90000 after 60000 shows
            // the estimating text instead.
            if (Math.abs(evt2.getRemainingTime() - lastRemainingTime) < 5000L) {
                dialog.setStatusText(String.format("%s von %s  -  noch %s", Formatter.formatSize(evt2.getBytesDone()), Formatter.formatSize(evt2.getBytesTotal()), Formatter.formatDuration(evt2.getRemainingTime())));
            } else {
                dialog.setStatusText(String.format("%s von %s  -  %s", Formatter.formatSize(evt2.getBytesDone()), Formatter.formatSize(evt2.getBytesTotal()),
                    "Estimating time remaining..."));
            }
            
            // Stored after every progress event, so each check compares two consecutive estimates.
            lastRemainingTime = evt2.getRemainingTime();


        } else if (evt.getPropertyName().equals(CopyTask.TASK_DONE)) {

            dialog.dispose();
        }
    }
}
