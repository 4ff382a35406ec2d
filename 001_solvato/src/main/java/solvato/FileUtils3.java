/*
 * Static path helpers for the scanner and the interface: a test for system folders that must not
 * be indexed, a lookup of ignored type names, drive-letter normalization, base-name and extension
 * splitting, and shortening a path with an ellipsis to fit a component's width. The
 * protected-folder and ignored-name sets are built on first use and kept in static fields.
 */
package solvato;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.io.File;
import java.util.AbstractSet;
import java.util.HashSet;

import javax.swing.JComponent;

public class FileUtils3 {
	private static HashSet protectedDirs;

	private static AbstractSet ignoredNames;

	/**
	 * Folders that should never contain audio and be prevented from indexing.
	 */
	public static boolean isProtected(File dir) {
		if (protectedDirs == null) {
			protectedDirs = new HashSet();
			String temp = System.getProperty("java.io.tmpdir");
			if (temp != null && temp.length() > 0) {
				protectedDirs.add(new File(temp));
			}

			String winDir = System.getenv("windir");
			if (winDir != null && winDir.length() > 0) {
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "inf"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "Microsoft.NET"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "servicing"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "Sysnative"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "system"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "System32"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "SysWOW64"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "Temp"));
				protectedDirs.add(new File(winDir + File.separatorChar
						+ "winsxs"));
			}
		}
		return protectedDirs.contains(dir)
				|| dir.getName()
						.equals("System Volume Information");
	}

	/**
	 * Whether the name is in the set of ignored names.
	 */
	public static boolean isIgnoredName(String name) {
		// A null set from NativePlayer becomes an empty set, so every name then counts as not
		// ignored.
		if (ignoredNames == null) {
			ignoredNames = NativePlayer.getIgnoredNames();
			if (ignoredNames == null) {
				ignoredNames = new HashSet();
			}
		}
		return ignoredNames.contains(name);
	}

	/**
	 * Upper-cases the drive letter of a path that has one.
	 */
	public static String getNormalizedPath(File path) {
		String pathname = path.getPath();
		if (pathname.length() > 1 && pathname.charAt(1) == ':') {
			return String.valueOf(Character.toUpperCase(pathname.charAt(0)))
					.concat(pathname.substring(1));
		} else {
			return pathname;
		}
	}

	/**
	 * Adds a trailing separator to directory pathnames. See
	 * {@link #getNormalizedPath(File)}
	 */
	public static String getPathString(File path, boolean isDirectory) {
		String pathname = getNormalizedPath(path);
		if (isDirectory && !pathname.endsWith(File.separator)) {
			pathname += File.separator;
		}
		return pathname;
	}

	/**
	 * Example: song.mp3 gives song, a.b.c gives a.b, and .hidden stays whole because a dot at
	 * index 0 is not treated as a suffix.
	 */
	public static String getBaseName(File file) {
		if (file == null)
			return null;
		String filename = file.getName();
		int suffixIndex = filename.lastIndexOf('.');
		return suffixIndex > 0 ? filename.substring(0, suffixIndex) : filename;
	}

	/**
	 * Example: Song.MP3 gives mp3, while name. and .mp3 both give an empty string.
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int suffixIndex = name.lastIndexOf('.');
		return suffixIndex > 0 && suffixIndex < name.length() - 1 ? name
				.substring(suffixIndex + 1).toLowerCase() : "";
	}

	/**
	 * Path including drive letter will be truncated if too long.
	 */
	public static String getTruncatedPath(File file, JComponent component) {
		if (file == null)
			return "";
		String text = file.getPath().trim();

		if (text.length() > 1 && text.charAt(1) == ':') {
			text = text.substring(0, 1).toUpperCase() + text.substring(1);
			if (text.length() == 2) {
				text += File.separatorChar;
			}
		}

		if (component != null) {
			Insets insets = component.getInsets();
			int availableWidth = component.getWidth() - insets.left
					- insets.right;
			FontMetrics fm = component
					.getFontMetrics(component.getFont());
			if (availableWidth > 0 && fm.stringWidth(text) > availableWidth) {
				int ellipsisWidth = fm.charWidth(0x2026);
				availableWidth -= ellipsisWidth;
				int currentWidth = 0;
				int startIndex = 0;
				int endIndex = text.length() + 1;
				int ellipsisIndex = availableWidth / 3;
				while (currentWidth < ellipsisIndex) {
					currentWidth += fm.charWidth(text.charAt(startIndex++));
				}
				while (currentWidth <= availableWidth) {
					endIndex--;
					currentWidth += fm.charWidth(text.charAt(endIndex - 1));
				}
				text = text.substring(0, startIndex) + '\u2026'
						+ text.substring(endIndex);
			}
		}
		return text;
	}
}
