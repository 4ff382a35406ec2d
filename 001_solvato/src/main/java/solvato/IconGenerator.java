/*
 * Command-line tool that loads a system template image, scales it to 14 by 14 pixels, redraws it
 * faded into an ARGB image and saves that as a PNG icon.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class IconGenerator {

    public static void main(String[] args) {

        // ImageIcon waits until the toolkit has loaded and scaled the image.
        Image scaled = new ImageIcon(Toolkit.getDefaultToolkit().getImage("NSImage://NSStopProgressFreestandingTemplate").getScaledInstance(14, 14, Image.SCALE_SMOOTH)).getImage();

        // getWidth returns -1 while the width is unknown, so 14 here confirms the scaled image has
        // loaded.
        System.out.println("scaled.getWidth(null) = " + scaled.getWidth(null));

        BufferedImage bi = new BufferedImage(14, 14, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) bi.getGraphics();

        // SRC with alpha 0.27 writes the source pixels with their alpha scaled to 27 percent,
        // instead of blending them with the destination.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.27f));
        g.drawImage(scaled, 0, 0, null);
        g.dispose();
        
        try {
            // The relative path resolves against the working directory, whose res/pics folder must
            // already exist.
            ImageIO.write(bi, "png", new File("res/pics/icon-close.png"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
