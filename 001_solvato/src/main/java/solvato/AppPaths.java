package solvato;

import java.io.File;

/**
 * Folders of the user that the application reads.
 */
public class AppPaths {

  /**
   * The user's music folder: "Music" in the home directory.
   */
  public static String getMusicDir() {
    return System.getProperty("user.home") + File.separator + "Music";
  }
}
