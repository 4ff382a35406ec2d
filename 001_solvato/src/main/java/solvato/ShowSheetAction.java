/*
 * Button handler that shows the demo's HTML message sheet attached to its frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSheetAction implements ActionListener {
    final SheetDemo panel;

    ShowSheetAction(SheetDemo panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.showSheet();
    }
}
