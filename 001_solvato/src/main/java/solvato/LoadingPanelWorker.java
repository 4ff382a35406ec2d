/*
 * Runs a LoadingPanel's loadData in the background and logs any Throwable. done then notifies
 * listeners, clears the busy state and repaints.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class LoadingPanelWorker extends SwingWorker<Void, Void> {
   final LoadingPanel panel;

   LoadingPanelWorker(LoadingPanel component) {
      panel = component;
   }

   @Override
   protected Void doInBackground() {
      try {
         panel.loadData();
      } catch(Throwable ex) {
         panel.log.log(Level.WARNING, "", ex);
      }
      return null;
   }

   @Override
   protected void done() {
      // Listeners on this worker receive "task_done" changing from false to true.
      this.firePropertyChange("task_done", false, true);
      panel.setBusy(false);
      panel.refreshView();
   }
}
