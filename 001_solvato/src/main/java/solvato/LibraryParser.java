/*
 * parse() clears its working lists and feeds the file through HeaderSkippingReader into a SAX
 * parser with this object as handler. startElement, characters and endElement then track the
 * nesting depth of dict and array elements, the latest key and the current top-level section. They
 * build tracks and playlists from the depth-3 dicts and resolve each playlist entry's track id to
 * a position through a StringIndex. The results reach the data only when the whole file was read
 * and a top-level "Tracks" key was seen. errorCode and loaded describe the last call to parse,
 * which is synchronized because every call reuses the same parsing fields.
 */
package solvato;

import com.solvato.itunes2java.sax.IPlaylist;
import com.solvato.itunes2java.sax.ITunesData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX reader of the iTunes library XML (a plist). It fills the ITunesData with the tracks
 * ("Tracks") and the playlists ("Playlists"), whose entries are indices into the track list. The
 * DOCTYPE line is skipped, so no DTD is fetched.
 */
public class LibraryParser extends DefaultHandler {

  /** getErrorCode() when the file is no iTunes library. */
  public static final int ERROR_UNKNOWN_FORMAT = 1;
  /** getErrorCode() when there is no library file. */
  public static final int ERROR_NOT_FOUND = 2;

  private Logger logger = Logger.getLogger(getClass().getName());
  private ITunesData data;
  private File xmlFile;
  private boolean loaded;
  private int errorCode;

  // state while parsing
  private StringIndex trackIndex;
  private ArrayList<ITunesTrack> tracks;
  private ArrayList<IPlaylist> playlists;
  private boolean libraryFound;
  /**
   * Counts open dict and array elements: 1 is the root dict, 2 the Tracks dict or Playlists array,
   * 3 one track or playlist dict, 4 a playlist's item array, 5 one item dict.
   */
  private int depth;
  private String section;
  private String key;
  private String trackId;
  private ITunesTrack track;
  private PlaylistNode playlist;
  /**
   * Cleared at every start tag, because SAX may hand over one element's text in several characters
   * calls.
   */
  private StringBuilder text = new StringBuilder();

  public LibraryParser(ITunesData data, File xmlFile) {
    this.data = data;
    this.xmlFile = xmlFile;
  }

  /**
   * Sets the library file that parse() reads.
   */
  public void load(File xmlFile) {
    this.xmlFile = xmlFile;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * 0 before any parse and after a successful one, otherwise one of the two error constants.
   */
  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Reads the library file into the data.
   *
   * @return true if it was read
   */
  public synchronized boolean parse() {
    // Cleared first, so a failed call leaves isLoaded false even after an earlier success.
    loaded = false;
    if (xmlFile == null || !xmlFile.isFile()) {
      errorCode = ERROR_NOT_FOUND;
      return false;
    }
    // Fresh lists on each call; the data keeps its previous lists until a later parse succeeds.
    trackIndex = new StringIndex();
    tracks = new ArrayList<ITunesTrack>();
    playlists = new ArrayList<IPlaylist>();
    libraryFound = false;
    depth = 0;
    try {
      Reader reader = new HeaderSkippingReader(new InputStreamReader(new FileInputStream(xmlFile), "UTF-8"));
      try {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), this);
      } finally {
        reader.close();
      }
    } catch (Exception e) {
      logger.log(Level.INFO, "cannot read " + xmlFile, e);
      // A failure part way through counts as unknown format even after the Tracks key was seen, so
      // half-read lists never reach the data.
      libraryFound = false;
    }
    if (!libraryFound) {
      errorCode = ERROR_UNKNOWN_FORMAT;
      return false;
    }
    data.setITracks(tracks);
    data.setIPlaylists(playlists);
    errorCode = 0;
    loaded = true;
    return true;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    text.setLength(0);
    if (qName.equals("dict") || qName.equals("array")) {
      depth++;
      // Only a dict at depth 3 starts a new item, and its kind depends on the section, which is
      // the last key read at depth 1.
      if (depth == 3 && qName.equals("dict")) {
        if ("Tracks".equals(section)) track = new ITunesTrack();
        else if ("Playlists".equals(section)) {
          playlist = new PlaylistNode();
          playlist.setTracks(new ArrayList<Integer>());
        }
      }
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    String value = text.toString();
    if (qName.equals("key")) {
      key = value;
      if (depth == 1) {
        section = key;
        // Finding the top-level "Tracks" key is all that marks the file as a library.
        if (section.equals("Tracks")) libraryFound = true;
      }
    } else if (qName.equals("dict") || qName.equals("array")) {
      // depth still holds the closing element's level here, since it is decremented below; the
      // track id and the track are added together, so the index and the tracks list grow in step.
      if (depth == 3 && track != null) {
        trackIndex.add(trackId);
        tracks.add(track);
        track = null;
      } else if (depth == 3 && playlist != null) {
        playlists.add(playlist);
        playlist = null;
      }
      depth--;
    } else if (track != null && depth == 3) {
      setTrackValue(value);
    } else if (playlist != null && depth == 3) {
      if (key.equals("Name")) playlist.setName(value);
      else if (key.equals("Playlist ID")) playlist.setPlayListID(Integer.parseInt(value));
      else if (key.equals("Playlist Persistent ID")) playlist.setPlaylistPersistentID(value);
    } else if (playlist != null && depth == 5 && key.equals("Track ID")) {
      Integer index = trackIndex.indexOf(value);
      if (index != null) playlist.getTracks().add(index);
    }
  }

  private void setTrackValue(String value) {
    // Keys not listed are ignored; a Total Time that is not an integer throws
    // NumberFormatException, which parse reports as unknown format.
    if (key.equals("Track ID")) trackId = value;
    else if (key.equals("Name")) track.setTitle(value);
    else if (key.equals("Artist")) track.setArtist(value);
    else if (key.equals("Genre")) track.setGenre(value);
    else if (key.equals("Total Time")) track.setLength(Integer.parseInt(value));
    else if (key.equals("Location")) track.setLocation(value);
    else if (key.equals("Track Type")) track.setProtocol(value);
  }
}
