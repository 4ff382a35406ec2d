/*
 * Decides which children a scan lists: folders must be readable, not hidden, not dot-named and not
 * protected, and files need an extension in the scanner's current set, compared in lower case.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

class ScanFilter implements FileFilter {
	final FileScanner scanner;

	ScanFilter(FileScanner scanner) {
		this.scanner = scanner;
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			// Skip unreadable, hidden and protected folders.
			return file.canRead() && !file.isHidden()
					&& !file.getName().startsWith(".") // hidden files
					&& !FileUtils3.isProtected(file);
		} else {
			return scanner.extensions.contains(FileUtils3.getExtension(file));
		}
	}
}
