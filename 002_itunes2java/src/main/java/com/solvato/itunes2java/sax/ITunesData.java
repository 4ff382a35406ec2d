package com.solvato.itunes2java.sax;

import java.util.ArrayList;

public class ITunesData {
  private ArrayList<ITrack> ITracks;
  private ArrayList<IPlaylist> iPlaylists;
  /**
   * Indices into ITracks for the rows currently shown. Search and playlist switches replace the
   * array, and it is null until first set.
   */
  private Integer[] table;

  public ArrayList<ITrack> getITracks() {
    return ITracks;
  }

  public void setITracks(ArrayList<ITrack> tracks) {
    ITracks = tracks;
  }

  public ArrayList<IPlaylist> getIPlaylists() {
    return iPlaylists;
  }

  public void setIPlaylists(ArrayList<IPlaylist> playlists) {
    iPlaylists = playlists;
  }

  public Integer[] getTable() {
    return table;
  }

  public void setTable(Integer[] table) {
    this.table = table;
  }
}
