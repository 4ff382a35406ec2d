/*
 * Routes the main window's close request to MainFrame2.quit, so closing the window saves and exits
 * the application.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowAdapter extends WindowAdapter {
   final MainFrame2 frame;
   MainWindowAdapter(MainFrame2 mainFrame) {
      frame = mainFrame;
   }

   @Override
   public void windowClosing(WindowEvent evt) {
      frame.quit(false);
   }
}
