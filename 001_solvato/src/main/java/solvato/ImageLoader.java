package solvato;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Utility class which is responsible for loading images.
 */
public class ImageLoader
{
    private static Logger logger = Logger.getLogger(ImageLoader.class.getName());
    
    
    /**
     * Always blocks until the image has loaded.
     */
    public static ImageIcon loadImage(Component component, URL url)
    {
        // Currently just redirect to loadImageBlocking()
        return loadImageBlocking(component, url);
    }
    
    
    /**
     * Loads an image from an {@link URL} and waits until it is fully loaded.
     *
     * @return the loaded image icon
     */
    public static ImageIcon loadImageBlocking(Component component, URL url)
    {
        // If no component was given use the first frame
        if (component == null) {
            // With a null component at least one Frame must exist, or the array index throws.
            component = Frame.getFrames()[0];
        }
        
        // Load the image
        MediaTracker tracker = new MediaTracker(component);
        ImageIcon icon = new ImageIcon(url);
        tracker.addImage(icon.getImage(), 0);
        try {
            // Blocks the calling thread. If interrupted, the icon is returned even though it may
            // not be fully loaded.
            tracker.waitForAll();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING,"",e);
        }
        return icon;
    }
}
