/*
 * Holds one playlist from the parsed library: its name, IDs, type and the indices of its tracks.
 * Its category and type are looked up by name in a static table of German library names, and any
 * other name counts as a user playlist.
 */
package com.solvato.itunes2java.sax;

import java.util.ArrayList;
import java.util.HashMap;

public class IPlaylist {
  private String name;
  private int playListID;
  private ArrayList<Integer> tracks;
  private String playlistPersistentID;
  private String type;

  /**
   * The static block fills this map once. Its stored objects are shared, so a change made through
   * a returned value shows for every playlist with that name.
   */
  private static HashMap<String, ITunesCategoryAndType> categoryAndTypeMap = new HashMap<>();
  
  static {
    categoryAndTypeMap.put("Musik", new ITunesCategoryAndType(ITunes_Categories.CATEGORY_MEDIATHEK, ITunes_Types.TYPE_MUSIC));
    categoryAndTypeMap.put("Filme", new ITunesCategoryAndType(ITunes_Categories.CATEGORY_MEDIATHEK, ITunes_Types.TYPE_MOVIES));
    categoryAndTypeMap.put("Fernsehsendungen", new ITunesCategoryAndType(ITunes_Categories.CATEGORY_MEDIATHEK, ITunes_Types.TYPE_TV));
    categoryAndTypeMap.put("Podcasts", new ITunesCategoryAndType(ITunes_Categories.CATEGORY_MEDIATHEK, ITunes_Types.TYPE_PODCASTS));
    categoryAndTypeMap.put("Radio", new ITunesCategoryAndType(ITunes_Categories.CATEGORY_MEDIATHEK, ITunes_Types.TYPE_RADIO));
  }

  public String toString() {
    // The track list may be unset, and then the count is shown as "-".
    if (tracks != null)
      return name + " - Tracks: " + tracks.size();
    else
      return name + " - Tracks: -";
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ArrayList<Integer> getTracks() {
    return tracks;
  }

  public void setTracks(ArrayList<Integer> tracks) {
    this.tracks = tracks;
  }

  public int getPlayListID() {
    return playListID;
  }

  public String getPlaylistPersistentID() {
    return playlistPersistentID;
  }

  public void setPlaylistPersistentID(String playlistPersistentID) {
    this.playlistPersistentID = playlistPersistentID;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setPlayListID(int playListID) {
    this.playListID = playListID;
  }

  public ITunesCategoryAndType getCategoryAndType() {
    // A null or unknown name finds no entry. For example, "Party" falls through to a new
    // playlists/user-playlist pair that is built on each call.
    ITunesCategoryAndType retVal = categoryAndTypeMap.get(name);
    if (retVal == null) {
      retVal = new ITunesCategoryAndType(ITunes_Categories.CATEGORY_PLAYLISTS, ITunes_Types.TYPE_USER_PLAYLIST);
    }
    return retVal;
  }
}
