/*
 * Wraps another Track and forwards every call to it, so it can stand in wherever a Track is
 * expected. Most String getters pass the delegate's value through nullToEmpty, so callers get ""
 * instead of null. getTrackNumber, getKeyText and all numeric getters return the delegate's value
 * unchanged. Setters forward their argument as given, including null, and exists is the only
 * member that does not consult the delegate.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.io.File;

public class DelegatingTrack implements Track {
  /**
   * Set once in the constructor; every forwarding call dereferences it, so it must not be null.
   */
  private Track delegate;

  public DelegatingTrack(Track delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns false whatever the delegate would report; the delegate's own exists is never called.
   */
  public boolean exists() {
    return false;
  }

  /**
   * This is not wrapped by nullToEmpty, so a null File from the delegate reaches the caller.
   */
  public File getFile() {
    return delegate.getFile();
  }

  public String getLocation() {
    return nullToEmpty(delegate.getLocation());
  }

  /**
   * This is public and static, so other code can reuse the same rule; a non-null string, even an
   * empty one, is returned as it is.
   */
  public static String nullToEmpty(String s) {
    if(s==null) s="";
    return s;
  }

  public String getTitle() {
    return nullToEmpty(delegate.getTitle());
  }

  /**
   * Numeric getters forward without any default substitution, so a delegate's 0 or -1 reaches the
   * caller as it is.
   */
  public double getBpm() {
    return delegate.getBpm();
  }

  public String getBpmText() {
    return nullToEmpty(delegate.getBpmText());
  }

  public String getCompilation() {
    return nullToEmpty(delegate.getCompilation());
  }

  public String getMbArtistId() {
    return nullToEmpty(delegate.getMbArtistId());
  }

  public long getDuration() {
    return delegate.getDuration();
  }

  public String getArtist() {
    return nullToEmpty(delegate.getArtist());
  }

  public String getYear() {
    return nullToEmpty(delegate.getYear());
  }

  public String getGenre() {
    return nullToEmpty(delegate.getGenre());
  }

  public void setLocation(String location) {
    delegate.setLocation(location);
  }

  public void setTitle(String title) {
    delegate.setTitle(title);
  }

  public void setBpm(double bpm) {
    delegate.setBpm(bpm);
  }

  public void setCompilation(String compilation) {
    delegate.setCompilation(compilation);
  }

  public void setMbArtistId(String mbArtistId) {
    delegate.setMbArtistId(mbArtistId);
  }

  /**
   * The value is forwarded unchanged; no unit conversion happens here.
   */
  public void setDuration(long seconds) {
    delegate.setDuration(seconds);
  }

  public void setArtist(String artist) {
    delegate.setArtist(artist);
  }

  public void setYear(String year) {
    delegate.setYear(year);
  }

  public void setGenre(String genre) {
    delegate.setGenre(genre);
  }

  public String getAlbum() {
    return nullToEmpty(delegate.getAlbum());
  }

  public void setAlbum(String album) {
    delegate.setAlbum(album);
  }

  public void setComposer(String composer) {
    delegate.setComposer(composer);
  }

  public String getComment() {
    return nullToEmpty(delegate.getComment());
  }

  public void setComment(String comment) {
    delegate.setComment(comment);
  }

  public void setLyrics(String lyrics) {
    delegate.setLyrics(lyrics);
  }

  public int getPlayCount() {
    return delegate.getPlayCount();
  }

  public void setPlayCount(int playCount) {
    delegate.setPlayCount(playCount);
  }

  public void setTrackNumber(String trackNumber) {
    delegate.setTrackNumber(trackNumber);
  }

  public double getPreciseFirstBeat() {
    return delegate.getPreciseFirstBeat();
  }

  public long getFirstBeat() {
    return delegate.getFirstBeat();
  }

  public double getReplayGain() {
    return delegate.getReplayGain();
  }

  public void setReplayGain(double replayGain) {
    delegate.setReplayGain(replayGain);
  }

  public void setRating(int rating) {
    delegate.setRating(rating);
  }

  public int getRating() {
    return delegate.getRating();
  }

  public void setTitleSort(String titleSort) {
    delegate.setTitleSort(titleSort);
  }

  /**
   * Unlike the other String getters here, this one passes null through unchanged.
   */
  public String getTrackNumber() {
    return delegate.getTrackNumber();
  }

  public int getDiscNumber() {
    return delegate.getDiscNumber();
  }

  public int getDiscCount() {
    return delegate.getDiscCount();
  }

  public void setDiscNumber(int discNr) {
    delegate.setDiscNumber(discNr);
  }

  public Integer getMeterValue() {
    return delegate.getMeterValue();
  }

  public void setMeter(MeterEnum meter) {
    delegate.setMeter(meter);
  }

  public MeterEnum getMeter() {
    return delegate.getMeter();
  }

  public void setTrackCount(int tracks) {
    delegate.setTrackCount(tracks);
  }

  public void setKey(int key) {
    delegate.setKey(key);
  }

  public void setKeyText(String keyText) {
    delegate.setKeyText(keyText);
  }

  /**
   * Passes null through, as getTrackNumber does.
   */
  public String getKeyText() {
    return delegate.getKeyText();
  }

  public void setId(long id) {
    delegate.setId(id);
  }

  public long getId() {
    return delegate.getId();
  }


}
