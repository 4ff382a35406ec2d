/*
 * Swing panel UI delegate that paints one of two images from URLs over the normal panel
 * background. Both URLs must be set before the UI is installed, because images are loaded only in
 * installDefaults; the panel is then fixed to the background image's size. setOverlayEnabled picks
 * which image paint draws.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class ImagePanelUI extends BasicPanelUI {

    protected Logger logger;
    private ImageIcon backgroundIcon;
    private ImageIcon panelIcon;
    /**
     * Sources read in installDefaults; a null URL leaves its icon null, so that image is never
     * drawn.
     */
    private URL backgroundUrl, panelUrl;
    /**
     * When true, paint draws the panel image; when false, the background image. The two are never
     * drawn together.
     */
    private boolean overlayEnabled = false;
    /**
     * The panel passed to installDefaults, used as the component ImageLoader loads images for.
     */
    private JPanel panel;

    public ImagePanelUI() {
        super();
        logger = Logger.getLogger(getClass().getName());
    }

    public ImageIcon getBackgroundIcon() {
        return backgroundIcon;
    }

    public URL getPanelUrl() {
        return panelUrl;
    }

    public void setPanelUrl(URL panelUrl) {
        this.panelUrl = panelUrl;
    }

    public URL getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(URL backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * Keeps the panel, runs the standard defaults, then loads each image whose URL is set.
     */
    protected void installDefaults(JPanel component) {
        this.panel = component;
        super.installDefaults(component);
        logger.fine("Loading Images...");

        if (backgroundUrl != null) {
            logger.fine("Loading Panel Background from " + backgroundUrl);
            backgroundIcon = ImageLoader.loadImage(panel, backgroundUrl);
        }
        if (panelUrl != null) {
            logger.fine("Loading Panel on Background from " + panelUrl);
            panelIcon = ImageLoader.loadImage(panel, panelUrl);
        }

        // Setting size, preferred, minimum and maximum to the background image's dimensions keeps
        // layouts from resizing the panel; e.g. a 400x300 image yields a fixed 400x300 panel.
        // Without a background icon the sizes are left as they were.
        if (backgroundIcon != null) {
            component.setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
            component.setPreferredSize(component.getSize());
            component.setMinimumSize(component.getSize());
            component.setMaximumSize(component.getSize());
        }

    }

    /**
     * super.paint runs first, so the chosen image is drawn on top of the normal background at 0,0,
     * unscaled.
     */
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);

        Graphics2D g2 = (Graphics2D) g;
        if (overlayEnabled) {
            if (panelIcon != null) {
                g2.drawImage(panelIcon.getImage(), 0, 0, c);
            }
        } else {
            if (backgroundIcon != null) {
                g2.drawImage(backgroundIcon.getImage(), 0, 0, c);
            }
        }
    }

    public void reset() {
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }
}
