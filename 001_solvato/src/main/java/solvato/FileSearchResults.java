package solvato;

import java.util.ArrayList;

/**
 * An ArrayList of Files, including the total number of hits found by the search.<br>
 *
 */

public class FileSearchResults extends ArrayList {

  /** Die Gesamtzahl der gefundenen Treffer, kann größer als die Ergebnis-Liste sein. */
  protected int totalHits;

  /**
   * Creates an empty FileSearchResults object.<br>
   *
   * @param capacity The initial capacity of the result list.
   */
  public FileSearchResults(int capacity) {
    // totalHits stays 0 with this constructor.
    super(capacity);
  }

  /**
   * Creates an FileSearchResults object with the given capacity and the total number
   * of hits found.<br>
   *
   * @param capacity The initial capacity of the result list.
   * @param totalHits Total number of hits found.
   */
  public FileSearchResults(int capacity, int totalHits) {
    super(capacity);
    // totalHits can exceed size() when more documents matched than were fetched.
    this.totalHits = totalHits;
  }
}
