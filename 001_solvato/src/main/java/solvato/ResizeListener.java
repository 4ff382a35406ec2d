package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Drops the panel's cached gradient when the panel changes size, so it is painted anew. */
class ResizeListener extends ComponentAdapter {
    final GradientPanel panel;

    ResizeListener(GradientPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (panel.cache != null) {
            panel.releaseCache();
        }
    }
}
