/*
 * Plain holder for one playlist's name, numeric id, persistent-id strings and track list.
 */
package solvato;

import java.util.ArrayList;

public class PlaylistInfo {

  /**
   * Raw list with no element type; only describe reads it, through size().
   */
  private ArrayList tracks;
  private String name;
  private int id;
  private String persistId;
  private String persistIdValue;

  public ArrayList getTracks() {
    return tracks;
  }

  public void setTracks(ArrayList tracks) {
    this.tracks = tracks;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPersistId() {
    return persistId;
  }

  public void setPersistId(String persistId) {
    this.persistId = persistId;
  }

  public String getPersistIdValue() {
    return persistIdValue;
  }

  public void setPersistIdValue(String persistIdValue) {
    this.persistIdValue = persistIdValue;
  }


  /**
   * Gives one line for display, such as "Party (ID:5) - PersistID:null - Nr of Tracks:12"; tracks
   * must be set first, since its size is read.
   */
  public String describe() {
    return getName() + " (ID:" + getId() + ") - PersistID:" + getPersistId() + " - Nr of Tracks:" + tracks.size();
  }
}
