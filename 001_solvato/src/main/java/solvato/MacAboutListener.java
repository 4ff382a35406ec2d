/*
 * Answers the Mac application-menu About action by showing the application's splash screen through
 * its shared instance.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MacAboutListener implements ActionListener {
   final iA handler;
    MacAboutListener(iA appHandler) {
        handler = appHandler;
    }

    public void actionPerformed(ActionEvent ev) {
        // show about dialog
        SplashScreen.getInstance().showSplash(true);
    }
}
