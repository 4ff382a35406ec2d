/*
 * Each time the sync button fires, passes the path field's text, untrimmed, to the panel's file
 * scanner through addPath.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncButtonListener implements ActionListener {
  final MusicExplorerPanel2 panel;

  SyncButtonListener(MusicExplorerPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    String path = panel.pathField.getText();
    panel.fileIndex.addPath(path);
  }
}
