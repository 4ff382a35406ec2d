package solvato;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens a file or folder with the desktop's own program (a folder in the file manager).
 */
public class FileOpener {
	private static Logger logger = Logger.getLogger(FileOpener.class.getName());

	public static void open(File file) {
		try {
			Desktop.getDesktop().open(file);
		} catch (IOException | UnsupportedOperationException | IllegalArgumentException e) {
			logger.log(Level.WARNING, "Cannot open " + file, e);
		}
	}

	/**
	 * The jar (or class folder) the program runs from.
	 */
	public static File getExecutable() {
		try {
			return new File(FileOpener.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (Exception e) {
			return null;
		}
	}
}
