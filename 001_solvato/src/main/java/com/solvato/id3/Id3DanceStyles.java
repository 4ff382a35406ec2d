/*
 * Holds one shared list of dance style names. It is loaded from a stored list file on the first
 * request. When the file is null or missing, or fails to load, the list is built from
 * DanceStylesEnum instead, de-duplicated by the inherited add and sorted.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.ListFileStore;

public class Id3DanceStyles extends Id3Tag_AC {

	private static Id3DanceStyles instance;
	private static Logger logger = Logger.getLogger(Id3DanceStyles.class.getName());

	/**
	 * Only the first call reads the file; later calls return the cached list whatever file they
	 * pass.
	 */
	public static Id3DanceStyles getInstance(File f) {

		if (instance == null) {

			if (f != null && f.exists()) {

				try {

					instance = (Id3DanceStyles) new ListFileStore().load(f);
					instance.trimToSize();

				} catch (Exception e) {

					logger.log(Level.WARNING, "", e);
					instance = createDefaultDanceStyles();

					// Copies the defaults through add, so duplicates are dropped; a bounds error
					// ends the copy early.
					Id3DanceStyles styles = new Id3DanceStyles();
					int i = 0;
					while (i < instance.size()) {
						try {
							styles.add((String) instance.get(i));
						} catch (ArrayIndexOutOfBoundsException ex) {
							break;
						}
						i++;
					}
					instance = styles;

				}

			}

			if (instance == null) {
				instance = createDefaultDanceStyles();
			}
		}
		return instance;

	}

	private Id3DanceStyles() {
	}

	public static Id3DanceStyles createDefaultDanceStyles() {

		Id3DanceStyles styles = new Id3DanceStyles();

		Arrays.asList(DanceStylesEnum.values().toString());


		for(DanceStylesEnum style : DanceStylesEnum.values()){

			styles.add(style.toString());

		}
	
		Collections.sort(styles);

		return styles;

	}

	public static void main(String[] args) {

	}

}
