package solvato;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts audio files by their extension (mp3, wma, aac, ogg, wav).
 */
class TrackFilter implements FileFilter {
  final TrackCopier owner;
  final AudioFileFilter audioFilter = new AudioFileFilter(null);

  TrackFilter(TrackCopier owner) {
    this.owner = owner;
  }

  public boolean accept(File file) {
    return file.isFile() && audioFilter.accept(file);
  }
}
