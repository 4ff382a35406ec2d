package solvato;

import java.io.File;

/**
 * A File object that always says its a directory even if it isn't.
 * 
 */
class DirectoryFile extends File
{

    public DirectoryFile(File file)
    {
        super(file, "");
    }

    /**
     * Instantiates a new directory file.
     *
     * @param pathname the pathname
     */
    public DirectoryFile(String pathname)
    {
        super(pathname);
    }

    /**
     * Tests if this abstract pathname is a directory.
     *
     * @return always true
     */
    @Override
    public boolean isDirectory()
    {
        return true;
    }
}
