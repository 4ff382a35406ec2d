/*
 * Gives each added track ID the next index, counting up from zero. An unknown ID returns null, and
 * an ID added again gets a new index.
 */
package com.solvato.itunes2java.sax;

import java.util.Hashtable;

public class TrackMap {
  private int index = 0;
  private Hashtable hash = new Hashtable(500); 
  
  public void addTrackID(String ITrackID) {
    hash.put(ITrackID,new Integer(index));
    index++;
  }
  
  public Integer getTrackIndex(String ITrackID) {
    return (Integer) hash.get(ITrackID);
  }
}
