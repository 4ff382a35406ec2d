package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Puts the model back after a resize, once the resize listener has marked it.
 */
class SplitPaneLayoutListener extends ComponentAdapter {
    final MultiSplitPanel owner;

    SplitPaneLayoutListener(MultiSplitPanel owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.restoreLayout();
    }
}
