/*
 * Answers the Mac Quit menu action through MainFrame2.quit, which saves settings, cleans up the
 * player and exits the JVM.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MacQuitListener implements ActionListener {
   final MainFrame2 frame;
   final iA handler;
    MacQuitListener(iA appHandler, MainFrame2 mainFrame) {
        handler = appHandler;
        frame = mainFrame;
    }

    public void actionPerformed(ActionEvent ev) {
        frame.quit(false);
    }
}
