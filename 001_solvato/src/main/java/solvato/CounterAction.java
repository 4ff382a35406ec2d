/*
 * Timer callback that counts its own firings and writes the count into the label, so the first
 * tick shows "No: 1" and the second "No: 2".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CounterAction implements ActionListener {

    int i;
    final OverlayDemo parent;
    final TimerLabel label;

    CounterAction(TimerLabel label, OverlayDemo parent) {
        this.label = label;
        this.parent = parent;
        i = 0;
    }

    public void actionPerformed(ActionEvent e) {

        i++;
        label.setText("No: " + i);
    }
}
