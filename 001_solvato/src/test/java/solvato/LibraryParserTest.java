/*
 * Parses iTunes library XML written by a test helper and checks the track fields, the playlists
 * and the error codes for bad input. It also checks the header-filtering reader and how a track
 * turns a file URL into a path.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.solvato.itunes2java.sax.ITunesData;
import com.solvato.itunes2java.sax.XMLInputSource;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryParserTest {
  @TempDir
  File dir;

  @Test
  void readsTrackFieldsAndPlaylistEntriesAsTrackIndices() throws Exception {
    ITunesData data = new ITunesData();
    // The helper writes one playlist per "name:ids" argument, so "Library" holds tracks 101, 102
    // and 103, and "Party" holds 103 and 101.
    new LibraryParser(data, ITunesTestLibrary.write(dir, "Library:101,102,103", "Party:103,101")).parse();
    // Index 1 is the second track written, id 102.
    ITunesTrack bravo = data.getITracks().get(1);
    assertEquals("Bravo - Yodel - 61000 - Pop true", bravo + " " + bravo.isFile());
    assertEquals(new File(dir, "b c.mp3").getPath(), bravo.getAbsolutePath());
    PlaylistNode party = (PlaylistNode) data.getIPlaylists().get(1);
    // Playlist entries become positions in the track list: 103 is at index 2 and 101 is at index
    // 0, hence [2, 0].
    assertEquals("Party 202 P202 [2, 0]", party.getName() + " " + party.getPlayListID() + " " + party.getPlaylistPersistentID() + " " + party.getTracks());
  }

  @Test
  void tellsAFileThatIsNoLibraryFromAMissingOne() throws Exception {
    File other = new File(dir, "other.xml");
    Files.writeString(other.toPath(), "<?xml version=\"1.0\"?>\n<!-- skipped -->\n<plist><array/></plist>\n");
    LibraryParser parser = new LibraryParser(new ITunesData(), other);
    assertFalse(parser.parse());
    // Error code 1 means the file was read but is no library; code 2, below, means the file does
    // not exist.
    assertEquals(1, parser.getErrorCode());
    parser.load(new File(dir, "missing.xml"));
    assertFalse(parser.parse() || parser.isLoaded());
    assertEquals(2, parser.getErrorCode());
  }

  @Test
  void headerFilterGivesTheCharactersReadAndThenTheEnd() throws Exception {
    char[] buf = new char[100];
    XMLInputSource in = new XMLInputSource(new StringReader("<?xml?>\n<!DOCTYPE plist>\n<plist/>"));
    // The DOCTYPE line is dropped, and read returns only the count of characters kept.
    assertEquals("<?xml?>\n<plist/>", new String(buf, 0, in.read(buf, 0, 100)));
    in = new XMLInputSource(new StringReader("<?xml?>\n<!DOCTYPE plist>"));
    // Only "<?xml?>\n" remains, 8 characters; the next read reports the end with -1.
    assertEquals(8, in.read(buf, 0, 100));
    assertEquals(-1, in.read(buf, 0, 100));
  }

  @Test
  void filePathFromUrlKeepsPlusAndEscapedHash() throws Exception {
    ITunesTrack track = new ITunesTrack();
    track.setLocation("file://localhost/music/a+b%20c%23.mp3");
    // A plus sign stays a plus rather than becoming a space, while %20 and %23 become a space and
    // "#".
    assertEquals(new File("/music/a+b c#.mp3").getAbsolutePath(), track.getFilePathFromUrl());
  }
}
