/*
 * Progress bar UI delegate that draws the bar from two images: an inactive image as the track and
 * an active image clipped to show progress. Both URLs must be set before installUI, because
 * installDefaults loads them, waits for both through a MediaTracker and derives orientation and
 * fixed size from them. paintDeterminate then clips the active image by the bar's percentage;
 * paintIndeterminate shows only the inactive image.
 */
package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class ImageProgressBarUI extends BasicProgressBarUI {

    private URL inactiveUrl;
    private URL activeUrl;
    private ImageIcon inactiveIcon;
    private ImageIcon activeIcon;
    /**
     * Public flag read only by horizontal painting; it chooses which part of the width the active
     * image shows.
     */
    public boolean reversed = false;
    private Logger logger = Logger.getLogger(getClass().getName());

    protected void installDefaults() {
        super.installDefaults();

        logger.finer("Loading Images...");

        // The tracker blocks installDefaults until both images are loaded, so the icon sizes read
        // below are real; an interrupt is only logged and painting continues with whatever has
        // loaded.
        MediaTracker mt = new MediaTracker(progressBar);

        logger.finer("Loading bar image inactive from " + inactiveUrl);
        inactiveIcon = new ImageIcon(inactiveUrl);
        mt.addImage(inactiveIcon.getImage(), 0);

        logger.finer("Loading bar image active from " + activeUrl);
        activeIcon = new ImageIcon(activeUrl);
        mt.addImage(activeIcon.getImage(), 1);

        try {
            mt.waitForAll();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }

        // Orientation follows the inactive image's shape: wider than tall gives horizontal, e.g.
        // 200x20; taller or square gives vertical, e.g. 20x200 or 50x50.
        if (inactiveIcon.getIconWidth() > inactiveIcon.getIconHeight()) {
            progressBar.setOrientation(JProgressBar.HORIZONTAL);
        } else {
            progressBar.setOrientation(JProgressBar.VERTICAL);
        }

        // The bar is fixed to the active image's size, so the active image covers the whole bar.
        progressBar.setSize(activeIcon.getIconWidth(), activeIcon.getIconHeight());
        progressBar.setMinimumSize(progressBar.getSize());
        progressBar.setMaximumSize(progressBar.getSize());
        progressBar.setPreferredSize(progressBar.getSize());

        progressBar.setBorderPainted(false);
    }

    /**
     * Value span of the bar; e.g. minimum 0 and maximum 200 give 200.
     */
    private int getRange() {
        return progressBar.getMaximum() - progressBar.getMinimum();
    }

    /**
     * Cell length and spacing of 1 px keep the basic UI's cell stepping to single pixels.
     */
    protected int getCellLength() {
        return 1;
    }

    protected int getCellSpacing() {
        return 1;
    }

    /**
     * Draws the full inactive image, narrows the clip by the done percentage, then draws the
     * active image inside that clip.
     */
    public void paintDeterminate(Graphics g, JComponent c) {
        int val = progressBar.getValue() - progressBar.getMinimum();
        // The division is on ints, so the fraction is truncated before widening to double: value
        // 37 in 0..200 gives 3700 / 200 = 18, i.e. 18.0.
        double percentDone = (val * 100) / getRange();

        super.paintDeterminate(g, c);

        inactiveIcon.paintIcon(c, g, 0, 0);

        if (progressBar.getOrientation() == JProgressBar.VERTICAL) {
            // Vertical bars fill from the bottom: at 18% and height 150 the clip is 27 px, the
            // strip from y 123 to 150.
            int clip = (int) ((percentDone * c.getHeight()) / 100.0);
            g.clipRect(0, c.getHeight() - clip, c.getWidth(), clip);
        } else {
            // The cast applies to percentDone before the multiply, so the rest is int arithmetic:
            // 18% of width 300 gives 18 * 300 / 100 = 54.
            int clip = (int) percentDone * c.getWidth() / 100;
            // With reversed the active image shows the left 54 px of that example; otherwise it
            // shows the left width minus clip, 246 px.
            if (reversed) {
                g.clipRect(0, 0, clip, c.getHeight());
            } else {
                g.clipRect(0, 0, c.getWidth() - clip, c.getHeight());
            }
        }

        activeIcon.paintIcon(c, g, 0, 0);
    }

    /**
     * Indeterminate mode adds only the inactive image over the basic painting; the active image is
     * not drawn.
     */
    public void paintIndeterminate(Graphics g, JComponent c) {
        super.paintIndeterminate(g, c);

        inactiveIcon.paintIcon(c, g, 0, 0);
    }

    public void setInactiveUrl(URL inactiveUrl) {
        this.inactiveUrl = inactiveUrl;
    }

    public void setActiveUrl(URL activeUrl) {
        this.activeUrl = activeUrl;
    }

}
