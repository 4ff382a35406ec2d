/*
 * Builds cover images of a fixed 262x233 size. scaleToFit shrinks or enlarges any image to fit
 * inside that box and centres it. The reflection methods then stack the cover above an upside-down
 * copy that a gradient mask fades out. A single lazily created instance holds the default mask,
 * which is built once at cover size when the instance is first requested, so scaling and then
 * calling addReflection gives a 262x466 image.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class CoverImageFactory {
    /**
     * Default reflection mask at the 262x233 cover size; every addReflection call shares it, and
     * it is never redrawn.
     */
    private BufferedImage background;
    private static CoverImageFactory instance = null;
    private static int WIDTH = 262;
    private static int HEIGHT = 233;

    public static CoverImageFactory getInstance() {
        if(instance == null)
            instance = new CoverImageFactory();
        return instance;
    }

    private CoverImageFactory() {
        background = createGradientBackground(WIDTH, HEIGHT);
    }

    public BufferedImage scaleToFit(Image image) {

        // The result always has the full cover size and an alpha channel, so the bands the scaled
        // image leaves free on either side stay transparent.
        BufferedImage imageCover = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D coverGraphics = imageCover.createGraphics();
        coverGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        int x = 0;
        int y = 0;
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        float f;
        // Scales so that both sides fit and centres the result; for example 500x400 gives
        // f = 0.524, so the image becomes 262x209 and y = 12, and 500x480 gives f = 0.485
        // (242x233, x = 10).
        f = Math.min((float)WIDTH / width, (float)HEIGHT / height);

        width = (int) (width * f);
        height = (int) (height * f);
        x = (WIDTH - width) / 2;
        y = (HEIGHT - height) / 2;
        coverGraphics.setColor(Color.black);
        coverGraphics.drawImage(image, x, y, width, height, null);
        coverGraphics.dispose();
        return imageCover;
    }

    public BufferedImage addReflection(BufferedImage imageCover) {
        return addReflectionWithBackground(imageCover, background);
    }

    /**
     * Returns an image twice the cover's height, with the cover on top and its mirror below, faded
     * by the given mask.
     */
    public BufferedImage addReflectionWithBackground(BufferedImage imageCover, BufferedImage background) {
        int width  = imageCover.getWidth();
        int height = imageCover.getHeight();
        BufferedImage coverImage = mirrorVertically(imageCover, width, height);
        maskReflection(coverImage, background, width, height);
        return coverImage;
    }

    private void maskReflection (BufferedImage coverImage, BufferedImage background, int width, int height) {
        Graphics2D reflectionGraphics = coverImage.createGraphics();
        AlphaComposite composite = AlphaComposite.DstOut;
        reflectionGraphics.setComposite(composite);
        // DstOut keeps each destination pixel's alpha times one minus the mask's alpha. The mask
        // is drawn at y = height, so only the mirrored half changes. With the default mask the top
        // reflection row keeps half its alpha, and rows from half the mask height down become
        // fully transparent.
        reflectionGraphics.drawImage(background, null, 0, height);
        reflectionGraphics.dispose();
    }

    private BufferedImage mirrorVertically(BufferedImage imageCover, int width, int height) {
        BufferedImage coverImage;
        coverImage = new BufferedImage(width, 2 * height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D coverGraphics2D = coverImage.createGraphics();
        coverGraphics2D.drawImage(imageCover, null, null);
        coverGraphics2D.translate(0, 2 * height);
        // After the translate, scaling by (1, -1) maps source row y to 2*height - y. The cover's
        // top row lands at the bottom edge and its last row sits just below the original.
        coverGraphics2D.drawImage(imageCover, AffineTransform.getScaleInstance(1, -1), null);
        coverGraphics2D.translate(0, -(2 * height));
        
        coverGraphics2D.dispose();
        return coverImage;
    }

   /*
    * Creates an image with a vertical gradient from half-transparent white
    * to opaque white.
    */
   public BufferedImage createGradientBackground(int width, int height) {
        // The gradient ends at half the height and the paint is not cyclic, so the lower half is
        // filled with opaque white.
        BufferedImage image = new BufferedImage(width, height,
                                                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = image.createGraphics();

        // Vertical background
        GradientPaint gp =
                new GradientPaint(0, 0, new Color(1.0f, 1.0f, 1.0f, 0.5f), 0,
                                  height / 2.0f,
                                  new Color(1.0f, 1.0f, 1.0f, 1.0f));
        
        g2d.setPaint(gp);
        
        g2d.fill(new Rectangle2D.Double(0, 0, width, height));

        g2d.dispose();

        return image;
    }
}
