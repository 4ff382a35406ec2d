/*
 * Switches the parent container's cursor to a hand over a cover and back to the default elsewhere,
 * using the panel's coverAt hit test. Moves are ignored while a scroll animation runs or before
 * covers exist, so the cursor keeps whatever it last showed.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CursorHoverHandler extends MouseMotionAdapter {
    
    final ImageFlowPanel flow;

    CursorHoverHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }
    
    @Override
    public void mouseMoved(MouseEvent e) {
        if ((flow.scrollTimer != null && flow.scrollTimer.isRunning()) || flow.coverItems == null) {
            return;
        }
        if (flow.coverAt(e.getX(), e.getY()) != null) {
            flow.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            flow.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
