/*
 * Holds one disc's lookup data: text fields, a track list, and per-track offsets with a total
 * length. setQuery splits the query string into the offsets and totalLength, and getTrackLength
 * turns those into per-track durations in milliseconds.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CddbDisc {

  private String cdId;
  private String query;
  private ArrayList tracks;
  private String title;
  private String artist;
  private String genre;
  private String year;
  private String comment;
  private String category;
  private String extra;
  private String extra2;
  /**
   * getTrackLength treats this as seconds and subtracts the last offset divided by 75 from it.
   */
  private long totalLength;
  private String dataPath;
  private int[] offsets;
  private Logger logger = Logger.getLogger(getClass().getName());

  public long getTotalLength() {
    return totalLength;
  }

  public void setTotalLength(long totalLength) {
    this.totalLength= totalLength;
  }

  public String getDataPath() {
    return dataPath;
  }

  public void setDataPath(String dataPath) {
    this.dataPath = dataPath;
  }

  public String getCdId() {
    return cdId;
  }

  public void setCdId(String cdId) {
    this.cdId = cdId;
  }

  /**
   * setTracks must have been called first, since this reads the list's size.
   */
  public int getTrackCount() {
    return this.tracks.size();
  }

  public void setTracks(ArrayList tracks) {
    this.tracks = tracks;
  }

  public ArrayList getTracks() {
    return this.tracks;
  }

  public String getQuery() {
    return query;
  }


  public void setQuery(String query) {
    this.query = query;
    // An empty query is stored but leaves offsets and totalLength as they were.
    if(query.equals("")) return;
    // Tokens 0 and 1 are skipped, tokens 2 up to the one before last become offsets, and the last
    // token is totalLength. For "ab 3 150 20000 40000 700", offsets is [150, 20000, 40000] and
    // totalLength is 700. The query needs at least three tokens for the array size to be
    // non-negative.
    final String[] split = query.split("\\s+");
    try {
      totalLength = Integer.parseInt(split[split.length-1]);
    } catch (NumberFormatException e) {
      // totalLength keeps its previous value, and the offsets are still parsed.
      logger.log(Level.WARNING, "Wrong offset format = " + split[split.length-1], e);
      logger.log(Level.WARNING, "CDDBQuery = " + query);
    }
    offsets = new int[split.length - 3];
    for (int i = 2; i < split.length - 1; i++) {
      try {
        int currentOffset = Integer.parseInt(split[i]);
        offsets[i - 2] = currentOffset;
      } catch (NumberFormatException e) {
        // A bad token leaves its slot at 0, and parsing goes on with the next token.
        logger.log(Level.WARNING, "Wrong offset format = " + split[i], e);
      }
    }
  }

  public int[] getOffsets() {
    return offsets;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public String getGenre() {
    return genre;
  }

  public void setGenre(String genre) {
    this.genre = genre;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getExtra2() {
    return extra2;
  }

  public void setExtra2(String extra2) {
    this.extra2 = extra2;
  }

  public String getArtist() {
    return artist;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return String.format("Title:%s (CD-ID:%s / CDDBQuery:%s)", title, cdId, query);
  }

  /**
   * trackNr is zero-based. Each track but the last gets the gap to the next offset divided by 75
   * in whole units, times 1000: offsets 150 and 20000 give 19850 / 75 = 264, so 264000. The last
   * track gets totalLength minus its offset / 75: 700 - 40000 / 75 = 700 - 533 = 167, so 167000.
   * Returns 0 when there are no offsets and -1 for a negative or too large index.
   */
  public long getTrackLength(int trackNr) {
    if (offsets == null) {
      return 0L;
    }
    if (trackNr < 0) {
      return -1;
    }
    if (trackNr < offsets.length) {
      if (trackNr == offsets.length - 1) {
        long durInSeconds = totalLength - (offsets[trackNr] / 75);
        return durInSeconds * 1000;
      } else {
        int diffInSec = (offsets[trackNr + 1] - offsets[trackNr]) / 75;
        return diffInSec * 1000;
      }
    }

    return -1;
  }
}
