/*
 * Vector of strings that refuses values it already holds, so it behaves as an ordered set; the
 * Object overloads cast to String, so a non-String argument throws ClassCastException.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Logger;

import solvato.ListFileStore;

public class Id3Tag_AC extends Vector {

	private static Logger logger = Logger.getLogger(Id3Genres.class.getName());

	public boolean add(String o) {

		if (!this.contains(o)) {
			return super.add(o);
		} else {
			return false;
		}

	}

	public void add(int index, String e) {

		if (!this.contains(e)) {

			super.add(index, e);
		}

	}

	/**
	 * Sorts in place before saving, so the in-memory list stays sorted afterwards too.
	 */
	public boolean saveToDisk(File file) {

		Collections.sort(this);
		this.trimToSize();
		return new ListFileStore().save(file, this);
	}

	@Override
	public void add(int index, Object e) {

		add(index, (String) e);

	}

	@Override
	public boolean add(Object o) {

		return add((String) o);

	}

}
