/*
 * Collects directories in one shared tracker whose list is created on the first addDirectory call.
 * printDirectories writes each directory to standard output and prints nothing before any add.
 * main is a standalone run that exercises the file scanner and the index manager.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps a list of directories.
 *
 */
public class DirectoryTracker {

    public static DirectoryTracker instance;
    private ArrayList directories;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static DirectoryTracker getInstance() {
        if (instance == null) {
            instance = new DirectoryTracker();
        }

        return instance;
    }

    public void addDirectory(File file) {
        if (directories == null) {
            directories = new ArrayList();
        }

        directories.add(file);
    }

    public void printDirectories() {
        if (directories == null) {
            return;
        }

        for (Object o : directories) {
            File file = ((File) o);
            System.out.println("dir = " + file);
        }
    }

    /**
     * Scans a fixed tree with an accept-all filter between start and finish messages and prints
     * the file count. It then opens the index kept in the indexer directory, prints every indexed
     * directory, checks whether one fixed path is indexed and closes the index.
     */
    public static void main(String[] args) {
        File source = new File("/Volumes/Archive-Drive/privat/musik/Musik-Archiv/");

        AcceptAllFileFilter filter = new AcceptAllFileFilter();
        AudioEngineInit wait = new AudioEngineInit(true);
        wait.start("Reading file tree");
        ArrayList files = FileScanner2.scan(source, filter, true);
        wait.finish("Finished reading file tree");

        System.out.println("files.size() = " + files.size());

        File dir = new File("_stuff/test");
        System.out.println("dir = " + dir);
        // lastModified returns 0 when the relative path does not exist.
        System.out.println("dir.lastModified() = " + dir.lastModified());

        IndexManager.getInstance().open(new File("indexer"));
        ArrayList dirs = IndexManager.getInstance().listIndexedDirectories();
        System.out.println("getAllDirectories-dirs.size() = " + dirs.size());
        for (Object dir1 : dirs) {
            File indexedDir = (File) dir1;
            System.out.println("dir = " + indexedDir);
        }

        System.out.println("SearchEngine.getInstance().isIndexerContainsDirectory(new File(\"/Users/sampleuser/Music\")) = " + IndexManager.getInstance().isDirectoryIndexed(new File("/Users/sampleuser/Music")));

        IndexManager.getInstance().closeIndex();
    }
}
