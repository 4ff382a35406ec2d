/*
 * Runnable that opens a folder with FileOpener when run; run does not use the stored TrackCopier
 * owner.
 */
package solvato;

import java.io.File;

class OpenFolderAction implements Runnable{
    final File file;
    final TrackCopier owner;

    OpenFolderAction(TrackCopier owner, File dstFolder) {
        this.owner = owner;
        this.file = dstFolder;
    }

    /**
     * Opens the destination folder given at construction.
     */
    public void run() {
        FileOpener.open(file);
    }
}
