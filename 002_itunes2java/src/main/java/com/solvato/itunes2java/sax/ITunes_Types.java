/*
 * Lists the kinds of playlist, each with a display name and a number; the first five match the
 * library names that IPlaylist maps.
 */
package com.solvato.itunes2java.sax;

public enum ITunes_Types {
  TYPE_MUSIC("Musik",1), TYPE_MOVIES("Filme",2), TYPE_TV("Fernsehsendungen",3), TYPE_PODCASTS("Podcasts",4), TYPE_RADIO("Radio",5), 
  TYPE_SMART_PLAYLIST("Smart Playlist",6), TYPE_USER_PLAYLIST("User Playlist",7), TYPE_PARTYJUKEBOX("Party-Jukebox",8);
 
  public String name;
  public int id;
  private ITunes_Types(String name,int id) {
    this.name = name;
    this.id = id;
  }
}
