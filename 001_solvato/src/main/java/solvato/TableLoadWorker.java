/*
 * Runs an AbstractLoadingTable's loadData through SwingWorker and logs any Throwable. It calls the
 * table's refreshView inside doInBackground once loading ends or fails.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingWorker;

class TableLoadWorker extends SwingWorker<Void, Void> {
   final AbstractLoadingTable table;

   TableLoadWorker(AbstractLoadingTable component) {
      table = component;
   }

   @Override
   protected Void doInBackground() {
      try {
         table.loadData();
      } catch (Throwable ex) {
         table.log.log(Level.WARNING, "", ex);
      }
      table.refreshView();
      
      return null;
   }
}
