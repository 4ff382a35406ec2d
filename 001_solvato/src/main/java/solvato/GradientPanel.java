/*
 * Gives a Swing panel a painted background of the same black-grey-black vertical gradient, using
 * BorderLayout unless another manager is passed. The gradient is cached in an opaque image sized
 * to the panel. A paint rebuilds it only when the panel's size differs from the cache, and then
 * copies just the clipped region. A ResizeListener is registered when the panel is built, and
 * releaseCache drops the image so the next paint recreates it.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class GradientPanel extends JPanel {
    protected BufferedImage cache;
    protected Color midColor = new Color(110, 110, 110);
    protected Color topColor = new Color(0, 0, 0);

    public GradientPanel() {
        this(new BorderLayout());
    }

    public GradientPanel(LayoutManager manager) {
        super(manager);
        addComponentListener(new ResizeListener(this));
    }

    /**
     * The superclass is not called, so the cached gradient alone forms the panel's background.
     */
    @Override
    protected void paintComponent(Graphics g) {
        updateCache();

        // Draw the clipped part of the cached image
        if (cache != null) {
            final Rectangle rect = g.getClip().getBounds();
            g.drawImage(cache.getSubimage(rect.x, rect.y, rect.width, rect.height), rect.x, rect.y, null);
        }
    }

    protected void updateCache() {
        int width = getWidth();
        int height = getHeight();
        // A panel not yet laid out has zero size; painting is skipped rather than creating an
        // image with a zero dimension.
        if (width == 0 || height == 0)
            return;
        // Create and fill cached image
        if (cache == null || width != cache.getWidth() ||
                                        height != cache.getHeight()) {
            cache = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            final Graphics2D g = cache.createGraphics();

            // Vertical background
            GradientPaint gp = new GradientPaint(0, 0, topColor, 0, height / 2, midColor);
            g.setPaint(gp);
            g.fill(new Rectangle2D.Double(0, 0, width, height / 2.0));

            gp = new GradientPaint(0, height / 2, midColor, 0, height, topColor);
            g.setPaint(gp);
            g.fill(new Rectangle2D.Double(0, height / 2.0 - 1, width, height));

            g.dispose();
        }
    }

    final void releaseCache() {
        synchronized (cache) {
            // flush frees the image's resources, and with cache null the next updateCache builds a
            // new one.
            cache.flush();
            cache = null;
        }
    }
}
