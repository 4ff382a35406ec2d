/*
 * Carries the file being indexed and its truncated whole percent of progress in an indexing event.
 */
package solvato;

import java.io.File;

public class IndexProgress
{
    public File file;
    public int progress;
    final IndexManager owner;

    IndexProgress(IndexManager owner, File file, int progress)
    {
        this.owner = owner;
        this.file = file;
        this.progress = progress;
    }
}
