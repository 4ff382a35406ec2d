/*
 * Implements Track over a jaudiotagger file; the constructor reads the file and takes its tag.
 * Getters go through get, which turns any tag error into "", and through getInt, which turns
 * non-numbers into 0. Setters go through set and setInt, which skip null and non-positive values
 * and log failures instead of throwing. Several Track members have no tag field here, so they
 * return fixed values (0, -1, the default meter) or ignore their argument. Changes stay in the tag
 * object until exists() commits them.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

/**
 * The tags of one audio file, read with jaudiotagger. Setters change the tag in memory; exists()
 * writes it to the file. Fields a format's tag cannot hold read as "" or 0 and are not written.
 */
public class AudioFile implements Track {
  private Logger logger = Logger.getLogger(getClass().getName());
  private org.jaudiotagger.audio.AudioFile audioFile;
  private Tag tag;

  /**
   * Throws when the file is missing or not a readable audio file.
   */
  public AudioFile(String path) throws Exception {
    audioFile = AudioFileIO.read(new File(path));
    // getTagOrCreateAndSetDefault creates and attaches a default tag when the file has none, which
    // lets the helpers call tag directly.
    tag = audioFile.getTagOrCreateAndSetDefault();
  }

  public org.jaudiotagger.audio.AudioFile getAudioFile() {
    return audioFile;
  }

  private String get(FieldKey key) {
    try {
      // getFirst gives only the first value when a field holds several.
      return tag.getFirst(key);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * A null value leaves the field as it is; an empty value removes it.
   */
  private void set(FieldKey key, String value) {
    if (value == null) {
      return;
    }
    try {
      if (value.equals("")) {
        tag.deleteField(key);
      } else {
        tag.setField(key, value);
      }
    } catch (Exception e) {
      // Failures are logged at INFO and swallowed, so the caller cannot tell that the field was
      // not set.
      logger.log(Level.INFO, "Couldn't set " + key + " in " + getFile() + " / MSG=" + e.getMessage());
    }
  }

  private int getInt(FieldKey key) {
    try {
      // Surrounding spaces are trimmed, so " 120 " reads as 120. Anything else that is not a
      // number, including the "" from get, gives 0.
      return Integer.parseInt(get(key).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Zero and negative values become null, which set treats as "leave unchanged", so setRating(0)
   * does not clear an existing rating.
   */
  private void setInt(FieldKey key, int value) {
    set(key, value > 0 ? String.valueOf(value) : null);
  }

  /**
   * Writes the tag to the file; false when it could not be written.
   */
  public boolean exists() {
    try {
      // This method writes: commit stores every pending tag change, and only after that does the
      // file's existence decide the result.
      audioFile.commit();
      return getFile().exists();
    } catch (Exception e) {
      logger.log(Level.WARNING, "Couldn't write tags of " + getFile(), e);
      return false;
    }
  }

  public File getFile() {
    return audioFile.getFile();
  }

  public String getLocation() {
    return getFile().getAbsolutePath();
  }

  /**
   * Ignores its argument; the location always comes from the file read in the constructor.
   */
  public void setLocation(String location) {
  }

  public String getArtist() {
    return get(FieldKey.ARTIST);
  }

  public void setArtist(String artist) {
    set(FieldKey.ARTIST, artist);
  }

  public String getTitle() {
    return get(FieldKey.TITLE);
  }

  public void setTitle(String title) {
    set(FieldKey.TITLE, title);
  }

  public void setTitleSort(String titleSort) {
    set(FieldKey.TITLE_SORT, titleSort);
  }

  public String getAlbum() {
    return get(FieldKey.ALBUM);
  }

  public void setAlbum(String album) {
    set(FieldKey.ALBUM, album);
  }

  public void setComposer(String composer) {
    set(FieldKey.COMPOSER, composer);
  }

  public String getComment() {
    return get(FieldKey.COMMENT);
  }

  public void setComment(String comment) {
    set(FieldKey.COMMENT, comment);
  }

  public String getYear() {
    return get(FieldKey.YEAR);
  }

  public void setYear(String year) {
    set(FieldKey.YEAR, year);
  }

  public String getGenre() {
    return get(FieldKey.GENRE);
  }

  public void setGenre(String genre) {
    set(FieldKey.GENRE, genre);
  }

  public String getCompilation() {
    return get(FieldKey.IS_COMPILATION);
  }

  public void setCompilation(String compilation) {
    set(FieldKey.IS_COMPILATION, compilation);
  }

  public String getMbArtistId() {
    return get(FieldKey.MUSICBRAINZ_ARTISTID);
  }

  public void setMbArtistId(String mbArtistId) {
    set(FieldKey.MUSICBRAINZ_ARTISTID, mbArtistId);
  }

  public void setLyrics(String lyrics) {
    set(FieldKey.LYRICS, lyrics);
  }

  public double getBpm() {
    // BPM is parsed as an int, so "128" gives 128.0, while a fractional tag such as "128.5" fails
    // to parse and gives 0.
    return getInt(FieldKey.BPM);
  }

  public void setBpm(double bpm) {
    // The value is rounded before storing, e.g. 127.6 becomes 128. A bpm below 0.5 rounds to 0 and
    // so leaves the tag unchanged.
    setInt(FieldKey.BPM, (int) Math.round(bpm));
  }

  public String getBpmText() {
    // Built from the double, so 128 reads as "128.0" and a missing BPM as "0.0".
    return String.valueOf(getBpm());
  }

  /**
   * In seconds, from the audio header.
   */
  public long getDuration() {
    // Taken from the audio header, not the tag; setDuration below does not change it.
    return audioFile.getAudioHeader().getTrackLength();
  }

  public void setDuration(long seconds) {
  }

  public double getReplayGain() {
    return 0;
  }

  public void setReplayGain(double replayGain) {
  }

  public int getRating() {
    // Read straight from the tag's rating field, without scaling.
    return getInt(FieldKey.RATING);
  }

  public void setRating(int rating) {
    setInt(FieldKey.RATING, rating);
  }

  public int getPlayCount() {
    return 0;
  }

  public void setPlayCount(int playCount) {
  }

  public String getTrackNumber() {
    return get(FieldKey.TRACK);
  }

  public void setTrackNumber(String trackNumber) {
    set(FieldKey.TRACK, trackNumber);
  }

  public void setTrackCount(int tracks) {
    setInt(FieldKey.TRACK_TOTAL, tracks);
  }

  public int getDiscNumber() {
    return getInt(FieldKey.DISC_NO);
  }

  public int getDiscCount() {
    return getInt(FieldKey.DISC_TOTAL);
  }

  public void setDiscNumber(int discNr) {
    setInt(FieldKey.DISC_NO, discNr);
  }

  public Integer getMeterValue() {
    // Both meter getters return DEFAULT_METER whatever the file holds, and setMeter ignores its
    // argument.
    return DEFAULT_METER.id;
  }

  public MeterEnum getMeter() {
    return DEFAULT_METER;
  }

  public void setMeter(MeterEnum meter) {
  }

  public void setKey(int key) {
  }

  public String getKeyText() {
    return get(FieldKey.KEY);
  }

  public void setKeyText(String keyText) {
    set(FieldKey.KEY, keyText);
  }

  public double getPreciseFirstBeat() {
    return 0;
  }

  public long getFirstBeat() {
    return 0L;
  }

  public long getId() {
    // Always -1; setId ignores its argument.
    return -1L;
  }

  public void setId(long id) {
  }

  /**
   * The first picture in the tag, or null.
   */
  public Image getCoverImage() {
    try {
      // A failure while decoding the picture also gives null, the same as a tag without artwork.
      Artwork artwork = tag.getFirstArtwork();
      return artwork == null ? null : artwork.getImage();
    } catch (Exception e) {
      return null;
    }
  }
}
