/*
 * Background task that passes the explorer's selected items to Dump.print under the label "files"
 * and returns true; done does nothing.
 */
package solvato;

import javax.swing.SwingWorker;

class SelectFilesWorker extends SwingWorker {
  final SelectFilesActionListener parent;

  SelectFilesWorker(SelectFilesActionListener parent) {
    super();
    this.parent = parent;
  }

  @Override
  protected Object doInBackground() {
    Dump.print("files", parent.panel.explorer.getSelectedItems());
    return true;
  }

  @Override
  protected void done() {
  }
}
