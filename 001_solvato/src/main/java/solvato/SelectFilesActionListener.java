/*
 * Starts a new SelectFilesWorker on each action, so collecting and dumping the selected items runs
 * off the event thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectFilesActionListener implements ActionListener {
  final TestMusicExplorerFrame panel;

  SelectFilesActionListener(TestMusicExplorerFrame panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    new SelectFilesWorker(this).execute();
  }
}
