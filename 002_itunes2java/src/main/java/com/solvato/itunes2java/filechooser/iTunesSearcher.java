package com.solvato.itunes2java.filechooser;

import com.solvato.itunes2java.sax.IPlaylist;
import com.solvato.itunes2java.sax.ITunesData;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.DocumentEvent;

import solvato.ITunesTrack;

/**
 * Ermöglicht es innerhalb einer iTunes Bibliothek zu suchen
 */
public class iTunesSearcher {

  private ITunesData data;
  /**
   * Holds one Integer[] per letter a to z: the tracks whose title or artist contains that letter
   * in either case.
   */
  private Object[] db; // Indexdatenbank
  private Cache searchCache;
  private int playlistIndex;

  public iTunesSearcher(ITunesData data) {
    db = new Object[26];
    this.data = data;
    setupData();
    searchCache = new Cache(20);
  }

  /**
   * Erzeugt die Indexdatenbank für die schnelle Suche innerhalb der iTunes Musikbibliothek
   */
  private void setupData() {
    Vector<Integer> tracks = new Vector<Integer>();
    int track = 0;
    ArrayList<ITunesTrack> iTracks = data.getITracks();
    // Without tracks, every db slot stays null, and a single-letter search then sets the table to
    // null.
    if (iTracks == null)
      return;
    for (int i = 0; i < 26; i++) {
      char lower = (char) ('a' + i);
      char upper = (char) ('A' + i);
      for (int j = 0; j < iTracks.size(); j++) {
        ArrayList<IPlaylist> iPlaylists = data.getIPlaylists();
        int playlistCount = iPlaylists.size();
        track = j;
        if (playlistCount > 0) {
          // Track order is taken from the first playlist, using position j while that playlist is
          // long enough; its tracks are the ones indexed. Without playlists track j itself is used.
          ArrayList<Integer> ITrackList = iPlaylists.get(0).getTracks();
          if ((j < ITrackList.size()) && ITrackList.size() > 0) {
            track = ITrackList.get(j).intValue();
          }
          else break;
        }
        // Lower and upper case are both checked. The else-if chain adds each track at most once
        // per letter.
        if (iTracks.get(track).getTitle().indexOf(lower) >= 0)
          tracks.addElement(new Integer(track));
        else if (iTracks.get(track).getTitle().indexOf(upper) >= 0)
          tracks.addElement(new Integer(track));
        else if (iTracks.get(track).getArtist().indexOf(lower) >= 0)
          tracks.addElement(new Integer(track));
        else if (iTracks.get(track).getArtist().indexOf(upper) >= 0)
          tracks.addElement(new Integer(track));
      }
      // The Vector is copied into an array for ITunesData and then cleared for the next letter.
      Integer[] obj = new Integer[tracks.size()];

      for (int j = 0; j < tracks.size(); j++) {
        obj[j] = tracks.elementAt(j).intValue();
      }
      db[i] = obj;

      tracks.removeAllElements();
    }

  }

  /**
   * Setzt den Index der Playlist
   * @param playlistIndex Der Index der Playlist in der Datenstruktur der iTunes-Bibliothek
   */
  public void setPlaylist(int playlistIndex) {
    this.playlistIndex = playlistIndex;
    // cached results belong to the playlist they were found in
    searchCache = new Cache(20);
    resetPlaylist();
  }

  /**
   * Setzt die Tabellenliste neu auf die übergebene Playlist
   */
  private void resetPlaylist() {
    // An out-of-range playlist index leaves the current table unchanged.
    if (data.getIPlaylists().size() > playlistIndex) {
      ArrayList<Integer> temp = data.getIPlaylists().get(playlistIndex).getTracks();
      data.setTable(temp.toArray(new Integer[temp.size()]));
    }
  }

  /**
   * Diese Methode bietet eine Volltextsuche für einen Teilstring der Musikbibliothek an.
   * @param ev Enthält den Typen des Events ({@link DocumentEvent.EventType})
   * @param searchText Der Suchstring
   */
  public void setSearchCriteria(DocumentEvent ev, String searchText) {
    if (ev.getType() == DocumentEvent.EventType.INSERT) {
      // neuer Buchstabe
      if (searchText.length() == 1) {
        // The letter index was built over the whole library, so it is used only when playlist 0 is
        // selected.
        if (playlistIndex == 0) { // wenn die Mediathek ausgewählt ist
          char ch = searchText.toLowerCase().charAt(0);
          // Only a to z have a db slot. Digits, umlauts and other characters fall back to a
          // substring search over the current table.
          if (ch >= 'a' && ch <= 'z') // char erlaubt
            this.data.setTable((Integer[]) db[ch - 'a']);
          else
            fullSearch(searchText);
        }
        else
          fullSearch(searchText);
      }
      else {
        // Text typed at the end narrows the current table; text inserted before the end can match
        // tracks the shorter text did not, so the search starts again from the playlist.
        if (ev.getOffset() + ev.getLength() < searchText.length())
          resetPlaylist();
        fullSearch(new StringTokenizer(searchText));
      }
      // The result is cached under the full search text so that deleting characters can restore it
      // without searching again.
      searchCache.addSearch(searchText, this.data.getTable());
    }
    else { // Buchstaben im Suchfeld wurden gelöscht
      if (searchText.length() == 0) { // alle Buchstaben gelöscht
        resetPlaylist();
      }
      else {
        // A cached result for the shortened text is reused directly; else the shortened text is
        // searched in the whole playlist, as it can match more tracks than the table holds.
        Object o = searchCache.getSearch(searchText);
        if (o != null) {
          this.data.setTable(((Integer[]) o));
        }
        else {
          resetPlaylist();
          fullSearch(new StringTokenizer(searchText));
        }
      }
    }

  }

  /**
   * Durchsuche die Musikbibliothek nach einem Teilstring und betrachte dabei nur die Songs, die auch in der Tabelle enthalten sind.
   * @param searchText Der Suchstring
   */
  private void fullSearch(String searchText) {
    // Only rows already in the table are scanned, so repeated calls narrow the result. Matching
    // ignores case.
    Vector<Integer> tracks = new Vector<Integer>(this.data.getTable().length);
    searchText = searchText.toLowerCase();

    for (int i = 0; i < this.data.getTable().length; i++) {
      int track = this.data.getTable()[i];
      if (this.data.getITracks().get(track).getTitle().toLowerCase().indexOf(searchText) >= 0)
        tracks.addElement(new Integer(track));
      else if (this.data.getITracks().get(track).getArtist().toLowerCase().indexOf(searchText) >= 0)
        tracks.addElement(new Integer(track));
    }

    Integer[] obj = new Integer[tracks.size()];

    for (int j = 0; j < tracks.size(); j++)
      obj[j] = tracks.elementAt(j).intValue();

    this.data.setTable(obj);
  }

  private void fullSearch(StringTokenizer tokens) {
    // The token count is read once because nextToken consumes tokens. Empty or whitespace-only
    // text leaves the table unchanged.
    int tokenCount = tokens.countTokens();

    for (int i = 0; i < tokenCount; i++)
      fullSearch(tokens.nextToken());
  }

  /**
   * Ring buffer of recent searches in which the oldest entry is overwritten first.
   */
  private class Cache {

    private String[] searches;
    private Object[] data;
    private int size;
    private int front;
    private int rear;

    public Cache(int size) {
      searches = new String[size];
      data = new Object[size];
      this.size = size;
      front = 0;
      rear = 0;
    }

    public void addSearch(String searchStr, Integer[] data) {
      searches[rear] = searchStr;
      this.data[rear] = data;
      // When rear reaches front, front advances and drops the oldest entry. One slot always stays
      // outside the range, so size 20 keeps 19 searches.
      rear = ++rear % size;
      if (rear == front)
        front = ++front % size;
    }

    public Object getSearch(String searchStr) {
      boolean found = false;
      // The walk runs backwards from the newest entry, so the latest match for the text wins.
      // Comparison ignores case.
      int i = rear;
      // Ringpuffer von hinten bis zum ältesten Eintrag durchlaufen
      while (i != front && !found) {
        if (--i < 0)
          i = size - 1;
        if (searches[i].equalsIgnoreCase(searchStr))
          found = true;
      }
      if (found)
        return data[i];
      return null;
    }
  }

}
