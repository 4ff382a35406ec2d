/*
 * Loads a written library through the ITunesLibrary singleton and reads a playlist by id, the
 * track count, and the title and file of the playlist's tracks in playlist order.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ITunesLibraryTest {
  @TempDir
  File dir;

  @Test
  void loadsALibraryAndServesPlaylistsAndTracks() throws Exception {
    ITunesLibrary library = ITunesLibrary.getInstance();
    assertTrue(library.load(ITunesTestLibrary.write(dir, "Library:101,102,103", "Party:103,101")));
    // Playlist ids are numbered from 201, so the second playlist, Party, has id 202.
    assertEquals("Party", library.findPlaylistById(202).getName());
    assertEquals(3, library.getTracks().size());
    // Party lists 103 then 101, so its first track is Delta and its second points at a.mp3.
    assertEquals("Delta", ((ITunesTrack) library.getPlaylistTracks(202).get(0)).getTitle());
    assertEquals(new File(dir, "a.mp3"), ((ITunesTrack) library.getPlaylistTracks(202).get(1)).getFile());
  }
}
