package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts audio files by their extension (mp3, wma, aac, ogg, wav).
 */
class TrackFilter implements FileFilter {
  final TrackCopier owner;

  TrackFilter(TrackCopier owner) {
    this.owner = owner;
  }

  public boolean accept(File file) {
    String extension = FileUtils2.extensionOf(file);
    return file.isFile() && extension != null && (extension.equals("mp3") || extension.equals("wma") ||
            extension.equals("aac") || extension.equals("ogg") || extension.equals("wav"));
  }
}
