/*
 * Timer callback that ramps the panel's shared progress and alpha from 0 to 1 over 500 ms,
 * repainting on each tick, then stops the panel's fade timer. The constructor resets both values
 * to 0, so covers start at position 0 and fully transparent.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeInAction implements ActionListener {

    private long startTime;
    final ImageFlowPanel flow;

    FadeInAction(ImageFlowPanel flow) {
        this.flow = flow;
        this.startTime = 0;
        flow.progress = 0f;
        flow.alpha = 0f;
    }

    public void actionPerformed(ActionEvent e) {
        // The clock starts at the first tick rather than at construction, so any delay before the
        // timer first fires is not counted.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Example: 250 ms after the first tick, progress and alpha are both 0.5.
        flow.progress = (System.currentTimeMillis() - startTime) / 500.0f;
        flow.alpha = flow.progress;

        // Clamping keeps both values at exactly 1 on the final tick, so cover positions end at
        // their full base positions.
        if (flow.progress > 1) {
            flow.progress = 1;
            flow.alpha = 1;
            flow.fadeTimer.stop();
        }
        flow.repaint();
    }
}
