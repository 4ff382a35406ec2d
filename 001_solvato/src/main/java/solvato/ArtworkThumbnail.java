/*
 * Shows one image as a fixed 50 x 50 thumbnail. setImage hands the image to an ImagePainter that
 * the constructor sets to scale to fit and to center horizontally, and paintComponent has that
 * painter draw it inside a 5 px border. The minimum, maximum and preferred size getters all return
 * the same Dimension, so layouts neither shrink nor grow the component.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.ImagePainter;

public class ArtworkThumbnail extends JComponent {
    private ImagePainter painter;
    private Dimension thumbnailSize = new Dimension(50, 50);

    public ArtworkThumbnail() {
        painter = new ImagePainter();
        painter.setScaleToFit(true);
        painter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
        setSize(thumbnailSize);

    }

    @Override
    protected void paintComponent(Graphics g) {
        // Paints on a copy of the Graphics so the translate below does not shift anything else
        // painted with the original; the copy is disposed after painting.
        Graphics2D g2 = (Graphics2D)g.create();
        // Paints the image into the area inset by 5 px on each side. For example, a 50 x 50
        // component gets a 40 x 40 area at (5, 5).
        g2.translate(5, 5);
        painter.paint(g2, this, getWidth() - 10, getHeight() - 10);
        g2.dispose();
    }

    public void setImage(BufferedImage img) {
        painter.setImage(img);
    }

    @Override
    public Dimension getMinimumSize() {
        return thumbnailSize;
    }

    @Override
    public Dimension getMaximumSize() {
        return thumbnailSize;
    }

    @Override
    public Dimension getPreferredSize() {
        return thumbnailSize;
    }
}
