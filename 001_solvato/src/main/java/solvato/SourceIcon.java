/*
 * Paints a fixed 16x16 loudspeaker in the component's foreground colour: a 4x6 box from x+2 and a
 * cone widening from x+6 to x+12.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A 16x16 loudspeaker drawn in the component's foreground colour.
 */
public class SourceIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(c.getForeground());
        g.fillRect(x + 2, y + 5, 4, 6);
        g.fillPolygon(new int[] { x + 6, x + 12, x + 12, x + 6 }, new int[] { y + 5, y + 1, y + 15, y + 11 }, 4);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
