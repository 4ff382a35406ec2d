/*
 * Keeps one lazily created instance that finds the default iTunes library XML for the running OS,
 * parses it into an ITunesData through LibraryParser, and answers playlist and track queries from
 * that data. A load call must come before getPlaylists, getPlayList, getPlayListTracks or
 * getTracks, since only parse assigns data. Each load replaces both data and parser with new
 * objects.
 */
package com.solvato.itunes2java;

import com.solvato.itunes2java.sax.IPlaylist;
import com.solvato.itunes2java.sax.ITunesData;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdesktop.swingx.util.OS;

import solvato.AppPaths;
import solvato.LibraryParser;
import solvato.ITunesTrack;

public class ITunesManager
{

  private Logger logger = Logger.getLogger(this.getClass().getName());
  private LibraryParser parser;
  private ITunesData data;
  private static ITunesManager instance;

  /**
   * Singleton Access.
   */
  private ITunesManager()
  {

  }

  /**
   * On Windows this gives the music folder plus iTunes/iTunes Music Library.xml, without checking
   * that it exists. On Mac OS X it prefers ~/Music/iTunes/iTunes Library.xml and switches to the
   * iTunes Music Library.xml name only when the first is missing and the second exists. Any other
   * OS gets null.
   */
  public File getDefaultITunesLibraryXMLFile()
  {

    File xml = null;

    if (OS.isWindows()) {
      String defaultDir;
      defaultDir = AppPaths.getMusicDir();
      // Add the default xml to the path.
      defaultDir = defaultDir.concat(File.separator).concat("iTunes").concat(File.separator).concat("iTunes Music Library.xml");
      xml = new File(defaultDir);
    }
    else if (OS.isMacOSX()) {
      String base = System.getProperty("user.home");
      String library = "Music/iTunes/iTunes Library.xml";
      String olderLibrary = "Music/iTunes/iTunes Music Library.xml";

      xml = new File(base, library);
      if (!xml.exists()) {
        File olderXml = new File(base, olderLibrary);
        if (olderXml.exists()) xml = olderXml;
      }

    }
    return xml;
  }

  public synchronized boolean loadITunesLibraryXML()
  {
    File xml = getDefaultITunesLibraryXMLFile();
    return loadITunesLibraryXML(xml);
  }

  public synchronized boolean loadITunesLibraryXML(final File xml)
  {

    return parse(xml);

  }

  public synchronized static ITunesManager getInstance()
  {
    // The class-level lock lets only one caller create the instance.
    if (instance == null) instance = new ITunesManager();

    return instance;
  }

  public ArrayList<IPlaylist> getPlaylists() {return getPlaylistsNew();}

  private ArrayList<IPlaylist> getPlaylistsNew()
  {
    return data.getIPlaylists();
  }

  /**
   * Linear scan by playlist ID that returns null when no playlist matches.
   */
  public IPlaylist getPlayList(final int playListID)
  {
    for (IPlaylist playlist : getPlaylists()) {
      if (playlist.getPlayListID() == playListID) return playlist;
    }
    return null;
  }

  /**
   * Each playlist entry is used as an index into getTracks(), so entries [0, 5] give the first and
   * sixth tracks in that order. The ID must belong to a loaded playlist.
   */
  public ArrayList<ITunesTrack> getPlayListTracks(final int playListID)
  {
    IPlaylist list = getPlayList(playListID);
    ArrayList<Integer> tracks = list.getTracks();
    ArrayList<ITunesTrack> ret = new ArrayList<ITunesTrack>(tracks.size());
    ArrayList<ITunesTrack> allTracks = getTracks();
    for (Integer idx : tracks) {
      ret.add(allTracks.get(idx));
    }
    return ret;
  }

  /**
   * Parse the XML.
   *
   * @param f the library file, or null for the default one
   */

  private synchronized boolean parse(final File f)
  {
    // A null file falls back to the default location. data is replaced before parsing, so results
    // from earlier loads are gone even when this parse returns false.
    File xml2use = f != null ? f : getDefaultITunesLibraryXMLFile();
    data = new ITunesData();
    parser = new LibraryParser(data, xml2use);

    return parser.parse();
  }

  public ArrayList<ITunesTrack> getTracks()
  {
    return data.getITracks();
  }


}
