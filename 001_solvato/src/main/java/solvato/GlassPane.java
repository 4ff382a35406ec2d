/*
 * Panel used as the overlay demo's glass pane; it paints like a plain panel, and its size comes
 * from the stored size field rather than from callers.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class GlassPane extends JPanel {

    Dimension size = new Dimension(500, 300);
    final OverlayDemo parent;

    GlassPane(OverlayDemo parent) {
        this.parent = parent;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    // Always keeps the fixed size, whatever size is requested
    @Override
    public void setSize(int width, int height) {
        super.setSize(size.width, size.height);
    }

}
