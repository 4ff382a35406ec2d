/*
 * An ImageIcon of fixed size that paints a filled, opaque black rectangle at the position it is
 * given instead of stored image data. getImage turns that painting into a new ARGB image on each
 * call.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.jdesktop.swingx.painter.RectanglePainter;

public class SolidColorIcon extends ImageIcon {

    private int width;
    private int height;
    private Component component;
    private RectanglePainter painter;

    /**
     * No image is passed to super, so the sizes come only from the arguments.
     */
    public SolidColorIcon(int width, int height) {
        super();
        this.width = width;
        this.height = height;
        painter = new RectanglePainter();
        painter.setFillPaint(new Color(0));
        painter.setRoundWidth(18);
        painter.setRoundHeight(18);
        painter.setRounded(true);
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    /**
     * Returns the constructor width whether or not a component is set; getIconHeight does the same
     * for the height.
     */
    public int getIconWidth() {
        if (component != null) {
        }
        return width;
    }

    public int getIconHeight() {
        if (component != null) {
        }
        return height;
    }

    /**
     * Fills the icon's full size with black and does not use the component argument.
     */
    public synchronized void paintIcon(Component aComponent, Graphics graphics, int x, int y) {
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setColor(new Color(0));
        g2.fillRect(x, y, getIconWidth(), getIconHeight());
    }

    /**
     * A width or height of zero or less makes the BufferedImage constructor throw
     * IllegalArgumentException.
     */
    public Image getImage() {
        BufferedImage image = new BufferedImage(getIconWidth(), getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        paintIcon(component, g2, 0, 0);
        g2.dispose();
        return image;
    }
}
