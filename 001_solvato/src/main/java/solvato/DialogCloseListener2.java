/*
 * On an action event it calls MainFrame2's quit with false rather than closing only the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener2 implements ActionListener {

    final ActivationDialog owner;

    DialogCloseListener2(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.getInstance().quit(false);
    }
}
