/*
 * Pairs one category with one type so that a playlist can report both at once; the setters can
 * change either after construction.
 */
package com.solvato.itunes2java.sax;

public class ITunesCategoryAndType {

  private ITunes_Categories category;
  private ITunes_Types type;

  public ITunesCategoryAndType(ITunes_Categories category, ITunes_Types type) {
    this.category = category;
    this.type = type;
  }

  public ITunes_Categories getCategory() {
    return category;
  }

  public void setCategory(ITunes_Categories category) {
    this.category = category;
  }

  public ITunes_Types getType() {
    return type;
  }

  public void setType(ITunes_Types type) {
    this.type = type;
  }
}
