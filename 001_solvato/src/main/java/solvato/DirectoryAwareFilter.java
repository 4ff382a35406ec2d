package solvato;

import java.io.File;
import java.io.FileFilter;

public class DirectoryAwareFilter implements FileFilter {
    FileFilter delegate;

    public DirectoryAwareFilter() {
        // The delegate is taken once, when this filter is created.
        delegate = ExplorerPanel.getInstance().getFileFilter();
    }

    public boolean accept(File file) {
        // Directories pass whatever the delegate decides.
        return file.isDirectory() || delegate.accept(file);
    }
}
