/*
 * Holds the parsed tracks and playlists plus table, which is the list of track indices currently
 * on display. The searcher replaces table as the user filters, and the table model reads its rows
 * from it.
 */
package com.solvato.itunes2java.sax;

import java.util.ArrayList;

import solvato.ITunesTrack;

public class ITunesData {
  private ArrayList<ITunesTrack> ITracks;
  private ArrayList<IPlaylist> iPlaylists;
  private Integer[] table;

  public ArrayList<ITunesTrack> getITracks() {
    return ITracks;
  }

  public void setITracks(ArrayList<ITunesTrack> tracks) {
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
