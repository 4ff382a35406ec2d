/*
 * Wraps one named image, loaded eagerly from a stream or from an in-memory Image, or lazily from a
 * file on the first getImage call. Every path passes the picture through CoverImageFactory, which
 * scales it to fit and then adds a reflection, so callers receive the processed picture rather
 * than the raw one. An optional TrackEntry links the image to a track. listDirectory builds one
 * lazy item per directory entry without reading any file.
 */
package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ImageItem {

    private BufferedImage image = null;
    private String name;
    private File file;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private TrackEntry track;

    /**
     * Returns an empty list for anything that is not a directory; subdirectories and non-image
     * files become items too, and none are read until getImage.
     */
    public static List listDirectory(File dir) {
        List list = new ArrayList();
        if (!dir.isDirectory()) {
            return list;
        }
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            list.add(new ImageItem(files[i], files[i].getName()));
        }
        return list;
    }

    public ImageItem(File file, String name) {
        this.file = file;
        this.name = name;
    }

    public ImageItem(InputStream in, String name) throws IOException {
        this.name = name;
        loadImage(in);
    }

    /**
     * Reads the raw image, then replaces the field with the scaled, reflected version, so the raw
     * image is not kept once processing succeeds.
     */
    private void loadImage(InputStream in) throws IOException {
        image = ImageIO.read(in);
        CoverImageFactory imageFactory = CoverImageFactory.getInstance();
        image = imageFactory.addReflection(imageFactory.scaleToFit(image));
    }

    public ImageItem(Image artwork, String name, TrackEntry track) {
        this.track = track;
        this.name = name;

        CoverImageFactory imageFactory = CoverImageFactory.getInstance();
        image = imageFactory.addReflection(imageFactory.scaleToFit(artwork));
    }

    public ImageItem(String path, String name, TrackEntry track) {
        this(new File(path), name);
        this.track = track;
    }

    public Image getImage() {
        // Loads only when no image is held and a file is known; exceptions are logged rather than
        // thrown, so callers can receive null.
        if (image == null && file != null) {
            try {
                loadFromFile();
            }
            catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return image;
    }

    private void loadFromFile() throws IOException {
        InputStream in = new FileInputStream(file);
        // The finally block closes the stream whether or not decoding succeeds.
        try {
            loadImage(in);
        } finally {
            in.close();
        }
    }

    public String getName() {
        return name;
    }

    public TrackEntry getTrack() {
        return track;
    }

    public void setTrack(TrackEntry track) {
        this.track = track;
    }
}
