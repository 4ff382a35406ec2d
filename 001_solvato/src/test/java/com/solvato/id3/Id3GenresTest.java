/*
 * Round-trips the default genre list plus two added names through saveToDisk and getInstance,
 * checking that the loaded list equals the saved one.
 */
package com.solvato.id3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Id3GenresTest {

	@TempDir
	File dir;

	@Test
	void savedGenreListIsReadBack() {
		Id3Genres genres = Id3Genres.createDefaultGenres();
		genres.add("Zouk Love");
		genres.add("Discofox");
		File file = new File(dir, "genres.lst");
		assertTrue(genres.saveToDisk(file));

		Id3Genres loaded = Id3Genres.getInstance(file);
		assertEquals(genres, loaded);
		// Counting matches shows the added name was written and read back exactly once.
		assertEquals(1, loaded.stream().filter("Discofox"::equals).count());
		assertTrue(loaded.contains("Zouk Love"));
	}
}
