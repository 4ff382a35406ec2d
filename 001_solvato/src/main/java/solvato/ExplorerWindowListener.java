/*
 * When the window starts to close, stops the panel's file scanner by calling stop(true) on
 * fileIndex.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExplorerWindowListener extends WindowAdapter {
  final MusicExplorerPanel2 panel;

  ExplorerWindowListener(MusicExplorerPanel2 panel) {
    super();
    this.panel = panel;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    panel.fileIndex.stop(true);
  }
}
