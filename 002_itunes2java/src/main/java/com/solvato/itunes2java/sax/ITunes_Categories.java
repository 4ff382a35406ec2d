/*
 * Lists the top-level groups a playlist can belong to, each with a German display name and a
 * number.
 */
package com.solvato.itunes2java.sax;

public enum ITunes_Categories {
  CATEGORY_MEDIATHEK("Mediathek",1), CATEGORY_PLAYLISTS("Wiedergabelisten",2), CATEGORY_DEVICES("Geräte",3), CATEGORY_STORE("Store",4);
  
  public int id;
  public String name;
  private ITunes_Categories(String name,int id) {
    this.name = name;
    this.id = id;
  }
}
