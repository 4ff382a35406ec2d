package solvato;

/**
 * Loads a native library by its plain name from java.library.path. A missing library throws
 * UnsatisfiedLinkError.
 */
public class NativeLibraryLoader {

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
