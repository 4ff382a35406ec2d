/*
 * Label whose repeating Swing timer fires every 500 milliseconds and rewrites its text with a tick
 * count, so it changes twice a second.
 */
package solvato;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.Timer;

class TimerLabel extends JLabel {

    final OverlayDemo parent;


    TimerLabel(OverlayDemo parent) {
        this.parent = parent;
        setText("Hallo Test");
        setBackground(Color.red);


        Timer timer = new Timer(500, new CounterAction(this, parent));
        timer.setRepeats(true);
        timer.start();
    }
}
