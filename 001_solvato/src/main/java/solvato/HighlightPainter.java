/*
 * Draws the owning layer's image at the layer's location, or fills a 50 by 50 red square there
 * when no image is set.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

class HighlightPainter extends AbstractPainter
{
    final HighlightLayer owner;

    HighlightPainter(HighlightLayer owner)
    {
        this.owner = owner;
    }

    @Override
    protected void doPaint(Graphics2D graphics, Object object, int width, int height)
    {
        // The color only matters for the fallback square.
        graphics.setColor(Color.RED);
        if (owner.image != null)
        {
            graphics.drawImage(owner.image,null, owner.location.x, owner.location.y);
        }
        else
        {
            graphics.fillRect(owner.location.x, owner.location.y, 50, 50);
        }
    }
}
