/*
 * Holds one shared list of genre names. On the first request it is loaded from a stored list file
 * and rebuilt through the inherited add, which rejects duplicates. When the file is null, missing
 * or unreadable, the list is built from defaults instead.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.tag.reference.GenreTypes;

import solvato.ListFileStore;

public class Id3Genres extends Id3Tag_AC {

	private static Id3Genres instance;
	private static Logger logger = Logger.getLogger(Id3Genres.class.getName());

	/**
	 * Only the first call reads the file; afterwards the cached list is returned for any argument.
	 */
	public static Id3Genres getInstance(File f) {

		if (instance == null) {

			if (f != null && f.exists()) {

				try {

					instance = (Id3Genres) new ListFileStore().load(f);
					instance.trimToSize();

					// Rebuilding entry by entry drops repeated names from the stored file and
					// keeps first-seen order.
					Id3Genres genres = new Id3Genres();
					int i = 0;
					while (i < instance.size()) {
						try {
							genres.add((String) instance.get(i));
						} catch (ArrayIndexOutOfBoundsException ex) {
							break;
						}
						i++;
					}
					instance = genres;

				} catch (Exception e) {

					logger.log(Level.WARNING, "", e);
					instance = createDefaultGenres();

				}

			}

			if (instance == null) {
				instance = createDefaultGenres();
			}
		}
		return instance;

	}

	private Id3Genres() {
	}

	/**
	 * Combines a blank entry, three extra names and the jaudiotagger alphabetical genre list,
	 * rejects repeats and sorts the result.
	 */
	public static Id3Genres createDefaultGenres() {

		Id3Genres genres = new Id3Genres();

		genres.add("");

		genres.add("Discofox");
		genres.add("Big Beat");
		genres.add("Fox");

		List<String> genresJAudiotagger = GenreTypes.getInstanceOf().getAlphabeticalValueList();

		for (String genre : genresJAudiotagger) {
			genres.add(genre);
		}

		Collections.sort(genres);

		return genres;

	}

	public static void main(String[] args) {

	}

}
