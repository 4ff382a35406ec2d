/*
 * Menu action that asks the frame's explorer panel to refresh its file list; the event is not
 * read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllActionListener implements ActionListener {
  final TestMusicExplorerFrame panel;

  SelectAllActionListener(TestMusicExplorerFrame panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.explorer.refreshFileList();
  }
}
