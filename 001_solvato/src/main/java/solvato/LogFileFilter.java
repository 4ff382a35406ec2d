/*
 * Accepts regular files whose names begin with log.txt, including the .bak backups.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class LogFileFilter implements FileFilter {
   public boolean accept(File file) {
      String name = file.getName();
      if (file.isFile() && name.startsWith(BugReporter.LOG_FILE_NAME)) {
         return true;
      } else {
         return false;
      }
   }
}
