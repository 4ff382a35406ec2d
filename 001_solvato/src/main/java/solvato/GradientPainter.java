/*
 * Paints a vertical gradient that runs from black at the top to grey in the middle and back to
 * black at the bottom. The gradient is rendered once into an off-screen image. doPaint calls
 * updateCache, which rebuilds that image only when the size changes, and then copies just the
 * clipped area. releaseCache drops the image so the next paint builds it again.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jdesktop.swingx.painter.AbstractPainter;

public class GradientPainter extends AbstractPainter {
    protected BufferedImage cache;
    protected Color midColor = new Color(110, 110, 110);
    protected Color topColor = new Color(0, 0, 0);

    @Override
    protected void doPaint(Graphics2D g, Object surface, int width, int height) {
        updateCache(width, height);

        // Draw the clipped part of the cached image
        if (cache != null) {
            final Rectangle rect = g.getClip().getBounds();
            g.drawImage(cache.getSubimage(rect.x, rect.y, rect.width, rect.height), rect.x, rect.y, null);
        }
    }

    protected void updateCache(int width, int height) {
        // A zero width or height is skipped because a BufferedImage cannot have a zero dimension,
        // and any old cache is kept.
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
            // Starts one pixel above the middle so the two halves overlap. For height 100 the
            // first fill covers rows up to 50 and this one starts at 49.
            g.fill(new Rectangle2D.Double(0, height / 2.0 - 1, width, height));

            g.dispose();
        }
    }

    final void releaseCache() {
        synchronized (cache) {
            cache.flush();
            cache = null;
        }
    }
    
}
