/*
 * Timer callback that animates a scroll to a chosen cover over 450 ms. Travel moves linearly from
 * 0 to minus the cover's position. Meanwhile the displayed name fades out for 225 ms, switches to
 * the target's name and fades back in. At the end it stops the timer that fired, scrolls to the
 * target index and resets travel to 0. A target index past the item list makes every tick return
 * early.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class ScrollAnimator implements ActionListener {

    private double travel;
    private int targetIndex;
    private long startTime;
    final ImageFlowPanel flow;

    ScrollAnimator(ImageFlowPanel flow, CoverItem item) {
        this.flow = flow;
        this.targetIndex = item.getIndex();
        // Travel is captured once, from the position at construction time, which depends on the
        // panel's progress at that moment.
        this.travel = item.getPosition();
        this.startTime = System.currentTimeMillis();
    }

    public void actionPerformed(ActionEvent e) {
        if (targetIndex >= flow.items.size()) {
            return;
        }
        // calc progress
        long diff = System.currentTimeMillis() - startTime;

        if (diff < 225.0) { // first half: fade out current name
            // Example: at 90 ms alpha is 1 - 2 * 0.2 = 0.6; at 337.5 ms the second branch gives
            // (0.75 - 0.5) * 2 = 0.5.
            flow.alpha = (float) (1 - (2 * (diff / 450.0)));
        }
        else { // second half: fade in new name
            flow.currentName = ((ImageItem) flow.items.get(targetIndex)).getName();
            flow.alpha = (float) ((diff / 450.0 - .5) * 2);
            if (flow.alpha > 1) {
                flow.alpha = 1;
            }
        }
        // Near the midpoint, for example at 220 ms where the first branch gives about 0.02, alpha
        // is raised to 0.1.
        if (flow.alpha < .1f) {
            flow.alpha = .1f; // don't totally fade out..
        }

        // Example: a travel of 2.0 at 225 ms gives -1.0, halfway to the final -2.0.
        double now = -travel * (diff / 450.0);

        if (diff >= 450.0) { // end of animation?
            ((Timer) e.getSource()).stop();
            flow.scrollToIndex(targetIndex);
            flow.setTravel(0.0);
        }
        else {
            flow.setTravel(now);
        }
    }
}
