/*
 * Accepts a file only when FileUtils3.getExtension returns exactly mp3, wma, aac, ogg or wav, and
 * rejects a file whose extension comes back null.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

class AudioFileFilter implements FileFilter {
  final TestMusicExplorerFrame frame;

  AudioFileFilter(TestMusicExplorerFrame frame) {
    this.frame = frame;
  }

  public boolean accept(File file) {
    String extension = FileUtils3.getExtension(file);
    return extension != null && (extension.equals("mp3") || extension.equals("wma") ||
            extension.equals("aac") || extension.equals("ogg") || extension.equals("wav"));
  }
}
