/*
 * Mouse listener that acts only when no scroll animation runs and covers exist. It then finds the
 * cover under a left click and checks whether that cover is the currently selected one.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ItemClickHandler extends MouseAdapter {
    
    final ImageFlowPanel flow;

    ItemClickHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if ((flow.scrollTimer == null || !flow.scrollTimer.isRunning()) && flow.coverItems != null) {
            if (e.getButton() == MouseEvent.BUTTON1) { // left button
                CoverItem ci = flow.coverAt(e.getX(), e.getY());
                if (ci != null && ci.getIndex() == flow.selectedIndex) {
                }
            }
        }
    }
}
