/*
 * Window listener for ActivationDialog. After a successful activation, closing the window quits
 * the application through MainFrame2.quit(true); otherwise it resets and disposes the dialog via
 * closeDialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ActivationWindowListener extends WindowAdapter {
    final ActivationDialog dialog;

    ActivationWindowListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (dialog.activated) {
            MainFrame2.getInstance().quit(true);
        } else {
            dialog.closeDialog();
        }
    }
}
