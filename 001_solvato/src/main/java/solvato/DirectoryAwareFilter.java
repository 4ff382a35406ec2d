package solvato;

import java.io.File;
import java.io.FileFilter;

public class DirectoryAwareFilter implements FileFilter {
    FileFilter delegate;

    public DirectoryAwareFilter() {
    }

    public boolean accept(File file) {
        // The delegate is the explorer's filter as set at the time of the call.
        delegate = ExplorerPanel.getInstance().getFileFilter();
        // Directories pass whatever the delegate decides.
        return file.isDirectory() || delegate.accept(file);
    }
}
