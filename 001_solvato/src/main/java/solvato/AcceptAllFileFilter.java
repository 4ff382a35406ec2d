package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts every file and folder.
 */
final class AcceptAllFileFilter implements FileFilter {
    /**
     * Always returns true, so no file or folder is ever rejected.
     */
    public boolean accept(File f) {
        return true;
    }
}
