/*
 * Static file helpers for parsing extensions, locating classpath resources as files or paths,
 * listing media files in a folder and listing drives.
 */
package solvato;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileSystemView;

import org.jdesktop.swingx.util.OS;

public class FileUtils2 {

	private static Logger logger = Logger.getLogger(FileUtils2.class.getName());

	/**
	 * A null file gives the empty string, while the String form gives null when there is no
	 * extension, so callers must handle both results.
	 */
	public static String extensionOf (File f) {
		if (f == null) return "";
		return extensionOf(f.getName());
	}

	public static String extensionOf (String fileName) {
		String ext = null;
		int i = fileName.lastIndexOf('.');

		// The dot must follow the first character and come before the last: Song.FLAC gives flac,
		// while .hidden and track. both give null.
		if (i > 0 && i < fileName.length() - 1) {
			ext = fileName.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	public static File resourceFile (String resourceName) {
		URL url = null;
		File file = null;


		try {
			url = FileUtils2.class.getResource(resourceName);
			if (url != null) {
				// Decoding turns escapes in the URL path, such as %20, back into characters. A
				// missing resource leaves the result null.
				String fileName = URLDecoder.decode(url.getFile(), "UTF-8");
				file = new File(fileName);
			}
		} catch (UnsupportedEncodingException e) {
			logger.log(Level.WARNING, "", e);
		}
		return file;
	}

	public static String resourcePath(String resourceName) {
		URL url = null;
		try {
			url = FileUtils2.class.getResource(resourceName);
			if (url != null) {
				return URLDecoder.decode(url.getFile(), "UTF-8");
			} else return null;

		} catch (UnsupportedEncodingException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}


	public static ArrayList listMediaFiles (File rootFolder, boolean recursive) {
		// Directories pass this filter, so the non-recursive listing includes subfolders along
		// with media files, and M3U files among them.
		MediaFileFilter filter = new MediaFileFilter(true, true);
		rootFolder = FileScanner2.resolveFolder(rootFolder);
		File[] files;
		if (recursive) {
			return FileScanner2.listFilesRecursive(rootFolder, filter, false);
		} else {
			files = rootFolder.listFiles(filter);
			// A folder that cannot be listed gives no files.
			if (files == null) files = new File[0];
		}
		ArrayList fileList = new ArrayList(files.length);
		for (File file : files) {
			fileList.add(file);
		}
		return fileList;
	}

	public static Vector listDrives () {
		Vector names = new Vector(2);
		boolean isDrive = false;
		String absPath, fileName;
		boolean writePermit = false;

		// On Windows, only drive roots that are not floppy drives and cannot be written are
		// listed. Elsewhere every entry under /mnt is listed without checks.
		if (OS.isWindows()) {
			for (File dir : File.listRoots()) {
				isDrive = FileSystemView.getFileSystemView().isDrive(dir);
			absPath = dir.getAbsolutePath();
			fileName = dir.getName();
			writePermit = dir.canWrite();


			if (isDrive && !FileSystemView.getFileSystemView().isFloppyDrive(dir) && !writePermit) {
				names.add(new NamedPair(dir.getAbsolutePath(), ""));
				}
			}
		} else {
			File file = new File("/mnt/");
			// Without a readable /mnt there are no drives to list.
			File[] mounts = file.listFiles();
			if (mounts == null) mounts = new File[0];
			for (final File f : mounts) {
				isDrive = FileSystemView.getFileSystemView().isDrive(f);
				absPath = f.getAbsolutePath();
				fileName = f.getName();
				writePermit = f.canWrite();
				names.add(new NamedPair(f.getAbsolutePath(), ""));
			}
		}
		return names;
	}

}
