/*
 * Declares accessor pairs for a track's tag fields, its location and its id; DEFAULT_METER, being
 * an interface field, is implicitly public, static and final and is shared by every implementer.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.io.File;

/**
 * The tag accessors of a track (supertype of Track) and the meter used when a track names none.
 */
public interface MeterDefaults {
  MeterEnum DEFAULT_METER = MeterEnum.METER_DEFAULT;

  /**
   * getFile, getDiscCount, getBpmText, getMeterValue, getPreciseFirstBeat and getFirstBeat have no
   * matching setter in this interface.
   */
  File getFile();
  String getLocation();
  void setLocation(String location);
  String getArtist();
  void setArtist(String artist);
  String getTitle();
  void setTitle(String title);
  /**
   * titleSort, composer, lyrics, track count and the int key can be set but not read through this
   * interface; the key is read back only as text through getKeyText.
   */
  void setTitleSort(String titleSort);
  String getAlbum();
  void setAlbum(String album);
  void setComposer(String composer);
  String getComment();
  void setComment(String comment);
  String getYear();
  void setYear(String year);
  String getGenre();
  void setGenre(String genre);
  String getCompilation();
  void setCompilation(String compilation);
  String getMbArtistId();
  void setMbArtistId(String mbArtistId);
  void setLyrics(String lyrics);
  double getBpm();
  void setBpm(double bpm);
  String getBpmText();
  long getDuration();
  void setDuration(long seconds);
  double getReplayGain();
  void setReplayGain(double replayGain);
  int getRating();
  void setRating(int rating);
  int getPlayCount();
  void setPlayCount(int playCount);
  String getTrackNumber();
  void setTrackNumber(String trackNumber);
  void setTrackCount(int tracks);
  int getDiscNumber();
  int getDiscCount();
  void setDiscNumber(int discNr);
  Integer getMeterValue();
  MeterEnum getMeter();
  void setMeter(MeterEnum meter);
  void setKey(int key);
  String getKeyText();
  void setKeyText(String keyText);
  double getPreciseFirstBeat();
  long getFirstBeat();
  long getId();
  void setId(long id);
}
