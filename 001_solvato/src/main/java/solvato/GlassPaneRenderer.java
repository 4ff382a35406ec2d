package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints one frame of the busy animation: a dark veil with a ring of twelve bars, the bar at the
 * current step brightest.
 */
public class GlassPaneRenderer {

    public static final int STEPS = 12;

    public void paint(Graphics2D g, int width, int height, int step) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0, 0, 0, 128));
        g.fillRect(0, 0, width, height);
        g.translate(width / 2, height / 2);
        g.setStroke(new BasicStroke(6f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < STEPS; i++) {
            int age = (step - i + STEPS) % STEPS;
            g.setColor(new Color(255, 255, 255, 255 - age * 255 / STEPS));
            g.drawLine(0, -20, 0, -40);
            g.rotate(2 * Math.PI / STEPS);
        }
    }
}
