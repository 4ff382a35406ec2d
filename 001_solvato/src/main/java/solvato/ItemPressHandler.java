/*
 * On a left-button press, selects the cover under the pointer through the panel's selectCover, but
 * only if it differs from the current selection. Presses are ignored during a running scroll or
 * before covers exist. Pressing the already selected cover again therefore does nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ItemPressHandler extends MouseAdapter {
    
    final ImageFlowPanel flow;

    ItemPressHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if ((flow.scrollTimer != null && flow.scrollTimer.isRunning()) || flow.coverItems == null) {
            return;
        }
        if (e.getButton() == MouseEvent.BUTTON1) {
            CoverItem ci = flow.coverAt(e.getX(), e.getY());
            if (ci != null && ci.getIndex() != flow.selectedIndex) {
                flow.selectCover(ci);
            }
        }
    }
}
