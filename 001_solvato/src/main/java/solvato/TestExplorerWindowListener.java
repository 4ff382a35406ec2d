/*
 * When the user starts to close the window, calls the frame's shutdown, which saves explorer state
 * and exits.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestExplorerWindowListener extends WindowAdapter {
  final TestMusicExplorerFrame panel;

  TestExplorerWindowListener(TestMusicExplorerFrame panel) {
    super();
    this.panel = panel;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    panel.shutdown();
  }
}
