/*
 * Only flags the flow panel's layout as dirty on each resize; it does no layout work itself.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler extends ComponentAdapter {
    
    final ImageFlowPanel flow;

    ResizeHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        flow.layoutDirty = true;
    }
}
