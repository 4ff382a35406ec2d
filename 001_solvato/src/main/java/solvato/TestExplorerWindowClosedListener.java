/*
 * After the window has closed, saves the explorer's panel layout and then ends the JVM, so the
 * save must finish before the exit.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestExplorerWindowClosedListener extends WindowAdapter {
  final TestMusicExplorerFrame app;

  TestExplorerWindowClosedListener(TestMusicExplorerFrame app) {
    super();
    this.app = app;
  }

  @Override
  public void windowClosed(WindowEvent e) {
    app.explorer.savePanelLayout();
    System.exit(0);
  }
}
