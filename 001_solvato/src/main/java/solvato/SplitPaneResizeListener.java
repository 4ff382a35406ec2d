package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Marks the split pane's model for a reset whenever the pane changes size.
 */
class SplitPaneResizeListener extends ComponentAdapter {
    final MultiSplitPanel owner;

    SplitPaneResizeListener(MultiSplitPanel owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.needsReset = true;
    }
}
