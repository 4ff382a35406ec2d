/*
 * Carries the scanner as event source and the batch of files that were just given tags or lengths.
 */
package solvato;

import java.util.EventObject;

public class ScanEvent extends EventObject {
	private FileSearchResults tracks;

	public ScanEvent(FileScanner scanner, FileSearchResults tracks) {
		super(scanner);
		this.tracks = tracks;
	}

	public FileSearchResults getTracks() {
		return tracks;
	}
}
