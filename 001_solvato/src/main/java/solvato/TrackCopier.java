/*
 * Scans a fixed source folder for tracks, copies up to the first five found into a fixed export
 * folder, and shows progress in a dialog. The dialog's headline links to the destination folder,
 * and its cancel button cancels the copy task. A listener feeds task progress into the dialog and
 * closes it when the task is done.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

public class TrackCopier {

    public TrackCopier() {
        ArrayList<File> foundFiles = FileScanner2.scan(new File("/Volumes/Mac 10.6/Users/Shared/DJ Musik/CountryTramp in Sebnitz 2010/"),
            new TrackFilter(this), true);

        File dstFolder = new File("/Users/demo/Desktop/exported/");

        ProgressDialog pd = new ProgressDialog();
        // The headline is HTML whose link command runs the headline action set just below.
        pd.setHeadline(String.format("Kopieren von %d Tracks nach \"<a href=\"cmd:headlineTask()\">%s</a>\"", foundFiles.size(), dstFolder.getName()));
        pd.setCancelLabels("Kopieren stoppen", "Stopping...");
        pd.setHeadlineAction(new OpenFolderAction(this, dstFolder));

        AudioEngineInit engine = new AudioEngineInit(false);

        // Only the first five found files are copied
        File[] array = new File[5];
        int i = 0;
        for (File foundFile : foundFiles) {
            array[i] = foundFile;
            i++;

            // Breaks once i reaches 5, the array length, so no sixth file is ever written.
            if (i > array.length - 1) {
                break;
            }

        }

        final CopyTask task = new CopyTask(array, dstFolder);
        task.addProgressListener(new CopyProgressListener(this, pd));


        // The cancel action runs CancelCopyAction, which cancels the task.
        pd.setCancelAction(new CancelCopyAction(this, task));
        pd.setVisible(true);
        // The audio engine is initialized after the dialog is visible and before the copy task
        // starts.
        engine.initialize();
        task.start();


    }

    public static void main(String[] args) {
        new TrackCopier();
    }
}
