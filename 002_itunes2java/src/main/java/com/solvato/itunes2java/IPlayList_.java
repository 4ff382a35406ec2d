/*
 * Holds one playlist's name, numeric ID, persistent ID, type and a list of integer track entries,
 * filled through setters and read through getters; getAllValues joins most of these into a
 * one-line summary.
 */
package com.solvato.itunes2java;

import java.util.ArrayList;

/**
 * A playlist object.
 */
public class IPlayList_
{
  private String name;
  private int playListID;
  private String playlistPersistentID;
  private String type;
  private ArrayList<Integer> tracks;


  public ArrayList<Integer> getTracks()
  {
    return tracks;
  }

  public void setTracks(ArrayList<Integer> tracks)
  {
    this.tracks = tracks;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getPlayListID()
  {
    return playListID;
  }

  public void setPlayListID(int playListID)
  {
    this.playListID = playListID;
  }

  public String getPlaylistPersistentID()
  {
    return playlistPersistentID;
  }

  public void setPlaylistPersistentID(String playlistPersistentID)
  {
    this.playlistPersistentID = playlistPersistentID;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }
  
  /**
   * Gives, for example, "Mix (ID:7) - PersistID:A1 - Nr of Tracks:3" for a playlist named Mix with
   * ID 7 and three entries. The type is left out, a null name or persistent ID is appended as the
   * text null, and tracks must already be set because its size is read.
   */
  public String getAllValues(){
    StringBuilder sb = new StringBuilder();
    sb.append(this.getName());
    sb.append(" (ID:");
    sb.append(this.getPlayListID());
    sb.append(") - PersistID:");
    sb.append(this.getPlaylistPersistentID());
    sb.append(" - Nr of Tracks:");
    sb.append(this.tracks.size());
    return sb.toString();
  }
}
