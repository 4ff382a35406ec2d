package solvato;

import java.util.ArrayList;

/**
 * Result object of the SearchIndex class. Includes the found Documents, if required
 * an error message and the number of totally found hits (may be larger maxDocs).<br>
 *
 */
public class SearchResults extends ArrayList {

  /** Die Gesamtzahl der gefundenen Treffer, kann größer als die Ergebnis-Liste sein. */
  protected int totalHits;
  /**
   * Null unless an error occurred; a result may carry a message and still hold hits.
   */
  private String errorMessage;

  /**
   * Creates an empty SearchResults object.<br>
   *
   * @param capacity The initial capacity of the result list.
   */
  public SearchResults(int capacity) {
    // The capacity only presizes the list; it starts empty and totalHits is 0.
    super(capacity);
  }

  /**
   * Creates an empty SearchResults object with the total number of hits found.<br>
   *
   * @param capacity The initial capacity of the result list.
   * @param totalHits The total number of hits found.
   */
  public SearchResults(int capacity, int totalHits) {
    super(capacity);
    this.totalHits = totalHits;
  }

  /**
   * Creates a SearchResults object with the specified error message.<br>
   *
   * @param errorMessage The error message.
   */
  public SearchResults(String errorMessage) {
    // Error results are empty, with totalHits 0.
    this.errorMessage = errorMessage;
  }

  /**
   * Liefert einen Fehlertext, wenn bei der Suche ein Fehler aufgetreten ist.
   *
   * @return Ein String mit dem Fehlertext.
   */

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Sets the error message if any error occured.<br>
   *
   * @param errorMessage Text describing the error.
   */

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
