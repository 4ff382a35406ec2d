/*
 * Pairs a path with a recursion flag and a changeable IndexTask state for the scanner's queue.
 * Equality and hash use only the file, so the roots set treats one path as one entry whatever its
 * flag or state. compareTo sorts by state first and then by path, which fixes the queue's order.
 */
package solvato;

import java.io.File;

/**
 * Wrap folders for state tracking during indexing
 */
class ScanEntry implements Comparable {
	private File file;
	private boolean recursive = true;
	private IndexTask state = IndexTask.NEW;

	protected ScanEntry(File file, boolean recursive) {
		this.file = file;
		this.recursive = recursive;
	}

	public File getFile() {
		return file;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public IndexTask getState() {
		return state;
	}

	public void setState(IndexTask state) {
		this.state = state;
	}

	public int hashCode() {
		return file.hashCode();
	}

	public boolean equals(Object obj) {
		return obj instanceof ScanEntry ? file.equals(((ScanEntry) obj)
				.getFile()) : file.equals(obj);
	}

	public int compareEntry(ScanEntry o) {
		return state != o.state ? state.compareTo(o.state) : file.compareTo(o.file);
	}

	public int compareTo(Object o) {
		return compareEntry((ScanEntry) o);
	}
}
