package solvato;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Static file helpers: walking folder trees, reading a stream as text and moving files.
 */
public class FileScanner2 {

	private static Logger logger = Logger.getLogger(FileScanner2.class.getName());

	/**
	 * Lists the entries of folder that filter accepts, folders included. With recursive set every
	 * subfolder is walked too, whether the filter accepts it or not. Gives an empty list when
	 * folder cannot be listed.
	 */
	public static ArrayList<File> scan(File folder, FileFilter filter, boolean recursive) {
		ArrayList<File> result = new ArrayList<File>();
		File[] children = folder.listFiles();
		if (children == null)
			return result;
		for (File child : children) {
			if (filter.accept(child))
				result.add(child);
			if (recursive && child.isDirectory())
				result.addAll(scan(child, filter, true));
		}
		return result;
	}

	/**
	 * The files (no folders) under folder; the filter must accept folders to walk down into them.
	 * With sort set, each folder is visited in path order.
	 */
	public static ArrayList listFilesRecursive(File folder, FileFilter filter, boolean sort) {
		ArrayList result = new ArrayList();
		File[] children = folder.listFiles(filter);
		if (children == null)
			return result;
		if (sort)
			Arrays.sort(children);
		for (File child : children) {
			if (child.isFile())
				result.add(child);
			else
				result.addAll(listFilesRecursive(child, filter, sort));
		}
		return result;
	}

	/**
	 * A folder stays as it is; for a file its folder is returned.
	 */
	public static File resolveFolder(File file) {
		return file.isDirectory() ? file : file.getParentFile();
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readAsString(InputStream in) {
		try {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Moves src to dst, replacing dst. Returns false when the move failed.
	 */
	public static boolean moveFile(File src, File dst) {
		try {
			FileUtils.deleteQuietly(dst);
			FileUtils.moveFile(src, dst);
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}
}
