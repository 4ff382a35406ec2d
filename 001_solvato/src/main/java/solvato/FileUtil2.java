/*
 * Static helpers that read lower-case file extensions from names and turn classpath resource URLs
 * into file-system paths.
 */
package solvato;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUtil2 {

    private static Logger LOG = Logger.getLogger(FileUtil2.class.getName());

    public static String getFileExtension(File f) {

        // A null file gives an empty string, while a name without a usable extension gives null
        // from getExtension.
        if (f == null) {
            return "";
        }

        return getExtension(f.getName());
    }

    public static String getExtension(String s) {
        String ext = null;
        int i = s.lastIndexOf('.');

        // Needs a dot that is neither the first nor the last character: "Song.MP3" gives "mp3",
        // while ".profile" and "name." give null.
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }

        return ext;
    }

    public static File getResourceFile(String path) {
        File file = null;
        try {
            // Resolved against this class's package unless the path starts with a slash; null when
            // the resource is not found.
            URL url = FileUtil2.class.getResource(path);

            if (url != null) {
                String fileName = url.getFile();

                // Decoding turns escapes such as %20 in the URL path back into plain characters
                // before the File is built.
                fileName = URLDecoder.decode(fileName, "UTF-8");
                file = new File(fileName);
            }
        }
        catch (UnsupportedEncodingException ex) {
            LOG.log(Level.WARNING, "", ex);
        }

        return file;
    }

    public static String getResourcePath(String path) {
        try {
            URL url = FileUtil2.class.getResource(path);

            // A missing resource gives null here, as does a decoding failure below.
            if (url == null) {
                return null;
            }

            String fileName = url.getFile();

            return URLDecoder.decode(fileName, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            LOG.log(Level.WARNING, "", ex);
            return null;
        }
    }
}
