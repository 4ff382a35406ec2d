/*
 * Loads a BusyPanel's data on the background thread and logs any Throwable instead of passing it
 * on. When loading ends, done hides the busy overlay, refreshes the panel and runs the callbacks.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class BusyPanelWorker extends SwingWorker<Void, Void> {
   final BusyPanel panel;
   final Runnable[] callbacks;

   BusyPanelWorker(BusyPanel component, Runnable[] runnables) {
      panel = component;
      callbacks = runnables;
   }

   @Override
   protected Void doInBackground() {
      try {
         panel.loadData();
      } catch (Throwable ex) {
         panel.log.log(Level.WARNING, "", ex);
      }
      return null;
   }

   @Override
   protected void done() {
      panel.setBusy(false);
      panel.refreshView();

      // Callbacks run only after refreshView, in the order they were passed.
      for(Runnable callback : callbacks) {
         callback.run();
      }
   }
}
