/*
 * Button handler that opens the demo's waiting dialog, which runs a three-second sleep task.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunTaskAction implements ActionListener {
    final SheetDemo panel;

    RunTaskAction(SheetDemo panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {

        panel.showWaitingDialog();
    }
}
