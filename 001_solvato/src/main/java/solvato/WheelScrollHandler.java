/*
 * Moves the panel's selection by the wheel rotation count: notches toward the user are positive
 * and advance, notches away from the user are negative and go back.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelScrollHandler implements MouseWheelListener {
    
    final ImageFlowPanel flow;

    WheelScrollHandler(ImageFlowPanel flow) {
        this.flow = flow;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        final int notches = e.getWheelRotation();
        flow.moveSelection(notches);
    }
}
