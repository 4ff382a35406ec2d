package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * FileFilter that accepts directories and files with a playlist extension.<br>
 */
final class PlaylistFileFilter implements FileFilter {

  /**
   * Accepts directories and files whose extension is a known playlist extension.<br>
   *
   * @param file  The pathname to be accepted.
   * @return      <code>true</code> if and only if <code>file</code> is a directory
   *              or a playlist file.
   */
  public boolean accept(File file) {
    // Directories always pass so they can be browsed; files pass only on an exact match with a
    // listed extension.
    return file.isDirectory() ||
        PlaylistReader.playlistExtensions.contains(FileUtils3.getExtension(file));
  }
}
