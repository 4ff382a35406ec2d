/*
 * Builds a JXLayer UI that paints a 60% opaque overlay over the wrapped component while
 * highlighted is true. The overlay's HighlightPainter reads location and image directly from this
 * layer, so setLocation and setImage change what the next paint draws. setLocation and
 * setHighlighted mark the layer dirty, while setImage does not.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;

public class HighlightLayer extends AbstractLayerUI
{
    /**
     * Package-private because HighlightPainter reads it as the top-left corner of what it draws;
     * image is read the same way.
     */
    Point location = new Point(0,0);
    private AlphaPainter alphaPainter = new AlphaPainter();
    private RectanglePainter highlightBox;
    private HighlightPainter painter;
    BufferedImage image;
    private boolean highlighted = true;

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public void setHighlighted(boolean status)
    {
        this.highlighted = status;
        setDirty(true);
    }

    public HighlightLayer()
    {
        this.highlightBox = new RectanglePainter(50,50,2,Color.RED);
        painter = new HighlightPainter(this);
        // Alpha 0.6 blends the painter's output over the component instead of covering it fully.
        alphaPainter.setAlpha(0.6f);
        alphaPainter.setPainters(new Painter[]{painter});
    }



    @Override
    protected void paintLayer(Graphics2D graphics, JXLayer component)
    {
        // The component is painted first so the overlay lands on top of it.
        super.paintLayer(graphics, component);
        if (highlighted)
        {
            alphaPainter.paint(graphics,component,component.getWidth(),component.getHeight());
        }
    }

    public void setLocation(Point location)
    {
        this.location = location;
        setDirty(true);
    }

    public void setImage(BufferedImage image)
    {
        this.image = image;
    }
}
