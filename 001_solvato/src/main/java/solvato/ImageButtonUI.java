/*
 * A Swing button UI that draws a button purely from images. URLs for the normal, pressed,
 * selected, disabled-selected and rollover states are set first. When the UI is installed on a
 * button, each given image is loaded and waited for, then set on the button. The normal image also
 * fixes the button's size, which becomes its minimum, maximum and preferred size. The content
 * area, the opaque background and the border are turned off so that only the images are painted.
 */
package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

public class ImageButtonUI extends MetalButtonUI {

    private Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * Read only in installDefaults, so a URL changed after installation takes effect only when the
     * UI is installed again.
     */
    private URL normalUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    private URL rolloverUrl;
    
    private ImageIcon normalIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon selectedIcon;
    private ImageIcon rolloverIcon;
    private AbstractButton button;
    
    /**
     * Loads the configured images and applies them to the button.
     */
    @Override
    public void installDefaults(AbstractButton b) {
        // Kept so that the image loads below can use this button as the component that tracks
        // them.
        button = b;
        super.installDefaults(button);
        // With the content fill, background and border off, transparent parts of the images show
        // what lies behind the button.
        b.setContentAreaFilled(false);
		b.setOpaque(false);
        logger.finer("Loading Images...");
 
        // Without a normal image the button keeps whatever size it already had, and that size is
        // locked in further down.
        if (normalUrl != null) {
        	logger.finer("Loading Button Image nonpressed from "+normalUrl);
            normalIcon = ImageLoader.loadImage(button, normalUrl);
            button.setSize(normalIcon.getIconWidth(),normalIcon.getIconHeight());
 
        }
 
        // Unlike the states below, a missing pressed URL does not clear pressedIcon; the field
        // keeps any earlier value, which is then set on the button at the end.
        if (pressedUrl != null) {
        	logger.finer("Loading Button Image pressed from "+pressedUrl);
            pressedIcon = ImageLoader.loadImage(button, pressedUrl);
 
        }
        if (selectedUrl != null) {
        	logger.finer("loading Button Image selected from "+selectedUrl);
            selectedIcon = ImageLoader.loadImage(button, selectedUrl);
            b.setSelectedIcon(selectedIcon);
        }
        else {
        	 // Clearing the icon when no URL is given removes any image left over from an earlier
        	 // look.
        	 b.setSelectedIcon(null);
        }
        
        if (disabledSelectedUrl != null) {
        	logger.finer("loading Button Image disabled selected from "+disabledSelectedUrl);
        	disabledSelectedIcon = ImageLoader.loadImage(button, disabledSelectedUrl);
            b.setDisabledSelectedIcon(disabledSelectedIcon);
        }
        else {
        	 b.setDisabledSelectedIcon(null);
        }
        if (rolloverUrl != null) {
        	logger.finer("loading Button Image focus from "+rolloverUrl);
        	rolloverIcon = ImageLoader.loadImage(button, rolloverUrl);
            b.setRolloverIcon(rolloverIcon);
        }
        else {
        	 b.setRolloverIcon(null);
        }
 
        // Pinning minimum, maximum and preferred to the current size keeps the button at its image
        // size in layouts that honour these sizes.
        b.setMinimumSize(b.getSize());
        b.setMaximumSize(b.getSize());
        b.setPreferredSize(b.getSize());
        b.setIcon(normalIcon);
        b.setPressedIcon(pressedIcon);
        b.setBorderPainted(false);
    }

	public void setNormalUrl(URL normalUrl) {
		this.normalUrl = normalUrl;
	}

	public void setPressedUrl(URL pressedUrl) {
		this.pressedUrl = pressedUrl;
	}

	public void setDisabledSelectedUrl(URL disabledSelectedUrl) {
		this.disabledSelectedUrl = disabledSelectedUrl;
	}

	public void setSelectedUrl(URL selectedUrl) {
		this.selectedUrl = selectedUrl;
	}

	public void setRolloverUrl(URL rolloverUrl) {
		this.rolloverUrl = rolloverUrl;
	}
}
