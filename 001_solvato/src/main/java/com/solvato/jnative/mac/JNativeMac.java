/*
 * Java side of a native library named JNativeMac, which is loaded once when the class initializes.
 * The class declares the native entry points and adds small Java wrappers around some of them. The
 * wrappers turn File arguments into absolute paths. They also turn the byte arrays returned by the
 * native HTML calls into a BufferedImage or a file on disk. I/O failures are logged rather than
 * thrown.
 */
package com.solvato.jnative.mac;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JButton;

import org.apache.commons.io.FileUtils;

import solvato.NativeLibraryLoader;
import solvato.Publisher;
import solvato.Receiver;

public class JNativeMac {

    static {

        // Runs once at class initialization, so the library is loaded before any native method of
        // this class can be called.
        NativeLibraryLoader.loadLibrary("JNativeMac");

    }

    public static boolean revealFileInFinder(File f) {

        // Passes the absolute path, so a relative File resolves against the working directory.
        return RevealInFinder(f.getAbsolutePath());

    }

    public static native boolean RevealInFinder(String filename);

    public static native void CreateGUID();

    public static native String GetCurrentFullUserName();

    public static final native boolean isDockHidden();

    public static final native int HideDock(boolean b);

    public static final native void ShowFullscreen(boolean b);

    public static final native void SetFrameSizeAnimated(int width, int height, boolean justTest);

    public static final native void SetFrameBoundsAnimated(int top, int left, int width, int height);

    /**
     * Bit values that can be combined with |; OPTION_THREE equals OPTION_ONE | OPTION_TWO.
     */
    public static int OPTION_NONE      = 0b00000000;
    public static int OPTION_ONE       = 0b00000001;
    public static int OPTION_TWO       = 0b00000010;
    public static int OPTION_FOUR      = 0b00000100;
    public static int OPTION_THREE     =0b00000011;
    public static int OPTION_EIGHT     =0b00001000;
    public static int OPTION_SIXTEEN   =0b00010000;
    public static int OPTION_THIRTY_TWO=0b00100000;
    public static int OPTION_SIXTY_FOUR=0b01000000;

    public static int OPTION_FLAG_ONE   =0b00000001;
    public static int OPTION_FLAG_FOUR  =0b00000100;

    /**
     * Sends only the window's preferred width and height, with justTest set to true.
     */
    public static final void animateWindowToPreferredSize(Window win){

        Dimension dim = win.getPreferredSize();
        SetFrameSizeAnimated(dim.width, dim.height, true);

    }

    public static final native void SetSystemUIMode(int presentationOptions,int flags);

    public static final native void MakeFullscreen();

    public static final native void ParseXML();

    public static final native void ShowColorChooser(Receiver receiver);

    public static final native void ShowFontChooser(Publisher publisher);

    public static final native String GetCFBundleVersion();

    public static final native String GetBundlePath();

    public static final native String GetExecutablePath();

    public static final native byte[] HTML2Image(String url, int left,int top,int width, int height);

    public static final native byte[] HTML2PDF(String url, int left,int top,int width, int height);

    public static final native byte[] PrintHTML2PDF(String url, String filename, int leftMargin,int topMargin,int width, int height);

    private static Logger logger = Logger.getLogger(JNativeMac.class.getName());

    public static BufferedImage renderHtmlFileToImage(File f, Rectangle bounds){

        return JNativeMac.renderHtmlToImage(f.getAbsolutePath(), bounds);

    }

    public static BufferedImage renderHtmlToImage(String url, Rectangle bounds){

        // Bounds map as x to left and y to top, followed by width and height.
        byte[] imgData = HTML2Image(url,bounds.x,bounds.y,bounds.width, bounds.height);

        ByteArrayInputStream stream = new ByteArrayInputStream(imgData);

        BufferedImage img = null;

        try {
            // ImageIO.read returns null when no installed reader recognizes the bytes, and an
            // IOException is logged and also yields null, so callers must handle a null image.
            img = ImageIO.read(stream);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        finally{

            try {

                stream.close();

            } catch (IOException ex) {

                logger.log(Level.WARNING, "", ex);

            }
            stream = null;

        }

        return img;
    }

     public static void saveHtmlAsPdf(String url, File target, Rectangle bounds){

        // An IOException from the write is logged and not rethrown, so the caller cannot tell
        // whether the file was written.
        byte[] byteArray = HTML2PDF(url,bounds.x,bounds.y,bounds.width, bounds.height);

        try {

            // commons-io creates missing parent directories of the target and replaces an existing
            // file.
            FileUtils.writeByteArrayToFile(target, byteArray);

        } catch (IOException ex) {

            logger.log(Level.WARNING, "", ex);

        }
    }


    public static native void Open(String filename);

    /**
     * Hands the absolute path to the native Open call; it returns nothing, so no result reaches
     * the caller.
     */
    public static void openFile(File f){

        Open(f.getAbsolutePath());

    }

    public static native void AddMenuItem(String menuItemTitle,
    int modifiers, int keyCode, Action menuAction);

    public static native void RestartApp(String jarpath);

    public static native void QuitApp();

    public static final native void DefineMainWindowAsFullscreen(Frame solvato_ns_window,boolean enable);

    public static final native void toggleFullScreenOSX107();
    
    /**
     * Code values matching the domain and folder parameters of findFolder.
     */
    public static final int FOLDER_TYPE_PREF = 1886545254;
    public static final short DOMAIN_SYSTEM = -32766;
    public static final short DOMAIN_USER = -32763;
    public static final short DOMAIN_CLASSIC = -32762;
    public static final int FOLDER_TYPE_MACS = 1835098995;
    public static final int FOLDER_TYPE_MUDOC = -1251709085;
    public static final int FOLDER_TYPE_DESK = 1684370283;
    public static final int FOLDER_TYPE_TRSH = 1953657704;
    public static final int FOLDER_TYPE_FLNT = 1718382196;
    public static final int FOLDER_TYPE_TEMP = 1952804208;
    public static final int FOLDER_TYPE_ASUP = 1634956656;
    public static final int FOLDER_TYPE_CACH = 1667326824;
    public static final int FOLDER_TYPE_APPS = 1634758771;
    public static final int FOLDER_TYPE_DOCS = 1685021555;
    public static final int FOLDER_TYPE_HLP = -999789456;
    public static final int FOLDER_TYPE_FAVS = 1717663347;

    public static String findFolder(int keycodeDomain, int keycodeFolder, boolean b){

        JButton d = new JButton();
        d = null;
        // Forwards both codes and the flag unchanged to the native lookup and returns its string.
        return nFindFolder(keycodeDomain, keycodeFolder, b);

    }

    private static native String nFindFolder(int keycodeDomain, int keycodeFolder, boolean b);

    public static native String GetUserHomeDirectory();
}
