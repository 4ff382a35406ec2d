/*
 * Answers the Mac application-menu Preferences action by asking the main frame to show its
 * preferences, which it routes to the status bar.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MacPreferencesListener implements ActionListener {
   final MainFrame2 frame;
   final iA handler;
    MacPreferencesListener(iA appHandler, MainFrame2 mainFrame) {
        handler = appHandler;
        frame = mainFrame;
    }

    public void actionPerformed(ActionEvent ev) {
        // show preferences
        frame.showPreferences();
    }
}
