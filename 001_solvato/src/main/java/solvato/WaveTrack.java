/*
 * A Track for a plain audio file whose title and artist come only from the file name. The
 * constructor records the absolute path and parses the name. Almost every tag member returns a
 * fixed default or ignores its argument, and many log that they are not implemented. exists
 * compares the file against the recorded path.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaveTrack implements Track {
/**
 * Matches "Title - Artist.ext". For "Intro - Mr. Big.wav", group 1 is "Intro" and group 2 is
 * "Mr. Big". Group 1 is lazy and group 2 runs to the last dot, so "A - B - C.wav" gives "A" and
 * "B - C". A name without a dot after the second part does not match.
 */
private static Pattern namePattern= Pattern.compile("(.*?)\\s+-\\s+(.*)\\..*");
  private File file;
  /**
   * Absolute path captured at construction; exists compares against it.
   */
  private String path;
  /**
   * Starts empty so parseFileName can tell which parts the pattern did not fill.
   */
  private String artist = "";
  private String title = "";
  private Logger logger = Logger.getLogger(getClass().getName());

  /**
   * Unknown disc and track numbers are reported as -1, and the track number as the string "-1".
   */
  public int getDiscNumber() {
  	return -1;
  }

  public int getDiscCount() {
  	return -1;
  }

  public String getTrackNumber() {
  	return "-1";
  }

  public void setDiscNumber(int discNr) {
  }

  /**
   * Returns the default meter's id, while getMeter returns null.
   */
  public Integer getMeterValue() {
  	return MeterDefaults.DEFAULT_METER.id;
  }

  public void setMeter(MeterEnum meter) {
    logger.info("not supported for wave files");
  }

  public MeterEnum getMeter() {
    logger.info("not supported for wave files");
    return null;
  }

  public File getFile() {
    return file;
  }

  public WaveTrack(String path) {
    this(new File(path));
  }

  /**
   * file must not be null: its absolute path is read before parseFileName runs.
   */
  public WaveTrack(File file) {
    this.file = file;
    path = file.getAbsolutePath();
    parseFileName();
  }

  private void parseFileName() {
    if(file == null) return;
    String name = file.getName();
    final Matcher matcher= namePattern.matcher(name);
    if(matcher.find()) {
      title = matcher.group(1);
      artist = matcher.group(2);
    }
    // Trimming here first matters for a part with edge spaces: "A - B .wav" gives artist "B "
    // before the trim.
    trimFields();
    String baseName= name;
    // fall back to the file name without extension for any part that is missing
    if(title.equals("") || artist.equals("")) {
      // For "Track01.wav", which does not match, title and artist both become "Track01"; a name
      // with no dot is used whole.
      int dotIndex = name.lastIndexOf(".");
      if(dotIndex != -1) baseName = name.substring(0, dotIndex);
    }
    if(title.equals("")) title = baseName;
    if(artist.equals("")) artist = baseName;
    // The second trim cleans the fallback: " - Beat.wav" gives title "- Beat" and artist "Beat".
    trimFields();
  }

  private void trimFields() {
    if (title != null) title = title.trim();
    if (artist != null) artist = artist.trim();
  }

  public String getLocation() {
    return "";
  }

  public void setLocation(String location) {
  }

  public String getTitle() {
    return title;
  }



  /**
   * Only the in-memory title changes; nothing is written to the file, and the call is logged.
   */
  public void setTitle(String title) {
    this.title = title;
    logNotImplemented();
  }

  private void logNotImplemented() {
    logger.info("Not yet implemented");
  }

  public double getBpm() {
    return 0;
  }

  public void setBpm(double bpm) {
  }

  /**
   * Always "0.0", since getBpm returns 0.
   */
  public String getBpmText() {
    return String.valueOf(getBpm());
  }

  public String getCompilation() {
    return "";
  }

  public void setTitleSort(String titleSort) {
  }

  public void setCompilation(String compilation) {
  }

  public String getComment() {
    return "";
  }

  public String getAlbum() {
    return "";
  }

  public void setAlbum(String album) {
  }

  public void setComposer(String composer) {
  }

  public void setLyrics(String lyrics) {
  }

  public int getPlayCount() {
    return 0;
  }

  public void setPlayCount(int playCount) {
  }

  public void setTrackNumber(String trackNumber) {
  }

  public double getPreciseFirstBeat() {
    return 0;
  }

  public long getFirstBeat() {
    return 0L;
  }

  public void setComment(String comment) {
  }

  public String getIdText() {
    return "";
  }

  public void setIdText(String id) {
  }

  public String getMbArtistId() {
    return "";
  }

  public void setMbArtistId(String mbArtistId) {
  }

  public long getDuration() {
    return 0L;
  }

  public void setDuration(long seconds) {
  }

  public String getArtist() {
    return artist;
  }

  /**
   * As with setTitle, only the field changes, and the call is logged.
   */
  public void setArtist(String artist) {
    this.artist = artist;
    logNotImplemented();
  }

  public String getYear() {
    return "";
  }

  public void setYear(String year) {
  }

  /**
   * When the absolute path still matches the one captured at construction, this returns whether
   * the file is on disk. Otherwise it returns the result of renaming the file to the
   * captured path.
   */
  public boolean exists() {
    // Read before the rename branch but used only when the path is unchanged.
    boolean fileExists = file.exists();
    if(!path.equals(file.getAbsolutePath())) {
      return file.renameTo(new File(path));
    } 
    return fileExists;
  }

  public String getGenre() {
    logger.info("Not yet implemented");
    return "";
  }

  public void setGenre(String category) {
    logger.info("Not yet implemented");
  }

  public Image getCoverImage() {
    logger.info("Not yet implemented");
    return null;
  }

  public double getReplayGain() {
    logger.info("Not yet implemented");
    return 999;
  }

  public void setReplayGain(double replayGain) {
    logger.info("setReplayGain-WAV-Not yet implemented");
  }

  public void setRating(int rating) {
    logger.info("Not yet implemented");
  }

  public int getRating() {
    logger.info("Not yet implemented");
    return -1;
  }

  public void setTrackCount(int tracks) {
    logger.info("Not yet implemented");
  }

  public void setKey(int key) {
    logger.info("Not yet implemented");
  }

  public void setKeyText(String keyText) {
    logger.info("Not yet implemented");
  }

  /**
   * Returns null rather than the empty string that the other text getters use.
   */
  public String getKeyText() {
    return null;
  }

  public long getId() {
    return -1L;
  }

	public void setId(long id) {
		logger.info("Not yet implemented");
	}
}
