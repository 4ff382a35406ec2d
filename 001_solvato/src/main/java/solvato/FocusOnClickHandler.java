/*
 * Mouse listener that requests keyboard focus for the flow panel on every click, so key listeners
 * on that panel start receiving key events.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FocusOnClickHandler extends MouseAdapter {
    final ImageFlowPanel flow;

    FocusOnClickHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        flow.requestFocus();
    }
}
