/*
 * Shared single instance that finds the iTunes library file for the current system and parses it
 * into an ITunesData model. load or loadDefault must run before the playlist and track getters,
 * which read the model that loading creates.
 */
package solvato;

import com.solvato.itunes2java.sax.ITunesData;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdesktop.swingx.util.OS;

public class ITunesLibrary{

  private Logger logger = Logger.getLogger(getClass().getName());

  private LibraryParser parser;
  private ITunesData library;
  /**
   * Created lazily by getInstance, which is synchronized so only one instance is made.
   */
  private static ITunesLibrary instance;

  private ITunesLibrary() {}

  /**
   * On Windows, this is iTunes Music Library.xml under the app's music directory. On macOS, it is
   * iTunes Library.xml under the home Music/iTunes folder, or the older name when only that file
   * exists. Any other system gives null.
   */
  public File locateLibraryFile() {
    File iTunesFile = null;
    if(OS.isWindows()) {
      iTunesFile = new File(AppPaths.getMusicDir().concat(File.separator).concat("iTunes").concat(File.separator).concat("iTunes Music Library.xml"));
    } else if(OS.isMacOSX()) {
      String libDir = System.getProperty("user.home");
      File libraryFile = new File(libDir, "Music/iTunes/iTunes Library.xml");
      // fall back to the older library file name
      if(!libraryFile.exists()) {
        File mediaLibraryFile = new File(libDir, "Music/iTunes/iTunes Music Library.xml");
        if(mediaLibraryFile.exists()) libraryFile = mediaLibraryFile;
      }
      iTunesFile = libraryFile;
    }
    return iTunesFile;
  }

  public synchronized boolean loadDefault() {
    File iTunesFile = locateLibraryFile();
    return load(iTunesFile);
  }

  public synchronized boolean load(File libraryFile) {
    return loadFile(libraryFile);
  }

  public synchronized static ITunesLibrary getInstance() {
	  if (instance == null) {
		  instance = new ITunesLibrary();
	  }
	  return instance;	
  }
  
  public ArrayList getPlaylists() {
    return fetchPlaylists();
  }

  private ArrayList fetchPlaylists() {
    return library.getIPlaylists();
  }

  public PlaylistNode findPlaylistById(int id) {
    ArrayList lists = getPlaylists();
    for (Object list : lists) {
      PlaylistNode pl = (PlaylistNode) list;
      if(pl.getPlayListID()==id) return pl;
    }
    return null;
  }

  /**
   * The playlist's track list holds Integer positions into getTracks(), which are resolved in
   * order; for example, [4, 0] yields the fifth track, then the first.
   */
  public ArrayList getPlaylistTracks(int playlistId) {
    PlaylistNode playlistNode = findPlaylistById(playlistId);
    ArrayList ids = playlistNode.getTracks();
    ArrayList tracks = new ArrayList(ids.size());
    ArrayList allTracks = getTracks();
    for (Object id : ids) {
      int trackId = (Integer) id;
      tracks.add(allTracks.get(trackId));
    }
    return tracks;
  }

  /**
   * Each call replaces the model and parser, so lists taken earlier from getPlaylists or getTracks
   * belong to the old model. A null file falls back to locateLibraryFile.
   */
  private synchronized boolean loadFile(File libraryFile) {
    if(libraryFile == null) libraryFile = locateLibraryFile();
    library = new ITunesData();
    parser = new LibraryParser(library, libraryFile);
    return parser.parse();
  }

  public ArrayList getTracks() {
    return library.getITracks();
  }

}
