/*
 * Plain holder for one file and its tag values, filled by setters and read by getters without
 * touching the file. The exception is getArtwork, which opens the file through AudioFile the first
 * time it is called. copyTagsFrom takes over some of another track's fields and marks the track as
 * identified. The text helpers format BPM, length and an artist-title line for display.
 */
package solvato;

import java.awt.Image;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A file with its tag fields, as the explorer, the indexer and the converter pass it around.
 * Duration is in seconds (from the tags), length in milliseconds (from the index).
 */
public class AudioTrack {

	/**
	 * While true, getArtwork reads the cover from the file's tag (once per track).
	 */
	public static boolean enabled = true;

	private static Logger logger = Logger.getLogger(AudioTrack.class.getName());

	private File file;
	private boolean excluded;
	private boolean identified;
	private String artist, title, album, comment, genre, year, composer, lyrics, compilation;
	private String trackNumber;
	/**
	 * Stays "-1", since no method in this class changes it.
	 */
	private String bitrate = "-1";
	private int discNumber, rating, playCount, type;
	private double bpm, gain, preciseFirstBeat;
	private long duration, length, firstBeat;
	private Image artwork;
	/**
	 * Separates "not looked up yet" from "looked up, no picture": artwork can still be null after
	 * a read.
	 */
	private boolean artworkRead;

	public AudioTrack() {
	}

	public AudioTrack(String path) {
		// Delegates to the File constructor, so the track starts as not excluded.
		this(new File(path));
	}

	public AudioTrack(File file) {
		this(file, false);
	}

	/**
	 * An excluded track is skipped when tags are loaded.
	 */
	public AudioTrack(File file, boolean excluded) {
		this.file = file;
		this.excluded = excluded;
	}

	public File getFile() {
		return file;
	}

	public void setFilePath(String path) {
		// Replaces the file but keeps artworkRead, so a cover already read from the previous file
		// is still returned.
		file = new File(path);
	}

	public String getPath() {
		// Throws NullPointerException when the track was built with the no-argument constructor,
		// since file is then null; getFileName and getFolder behave the same, so check hasFile
		// first.
		return file.getPath();
	}

	public String getFileName() {
		return file.getName();
	}

	public File getFolder() {
		return file.getParentFile();
	}

	public boolean hasFile() {
		return file != null;
	}

	public boolean isExcluded() {
		return excluded;
	}

	/**
	 * True once tags were taken over from another track.
	 */
	public boolean isIdentified() {
		return identified;
	}

	public void copyTagsFrom(AudioTrack other) {
		// Copies only artist, title, album, comment, genre, year, bpm and length; the file,
		// rating, track and disc numbers and the other fields keep their own values.
		artist = other.artist;
		title = other.title;
		album = other.album;
		comment = other.comment;
		genre = other.genre;
		year = other.year;
		bpm = other.bpm;
		length = other.length;
		identified = true;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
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

	public String getComposer() {
		return composer;
	}

	public String getLyrics() {
		return lyrics;
	}

	public void setCompilation(String compilation) {
		this.compilation = compilation;
	}

	public String getTrackNumber() {
		return trackNumber;
	}

	public void setTrackNumber(String trackNumber) {
		this.trackNumber = trackNumber;
	}

	public void setDiscNumber(int discNumber) {
		this.discNumber = discNumber;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(double rating) {
		// The fraction is cut off, e.g. 3.9 gives 3.
		this.rating = (int) rating;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getBpm() {
		return bpm;
	}

	public void setBpm(double bpm) {
		this.bpm = bpm;
	}

	public String getBpmText() {
		// Rounded for display, so 127.6 gives "128"; zero or a negative value gives "".
		return bpm > 0 ? String.valueOf(Math.round(bpm)) : "";
	}

	public double getGain() {
		return gain;
	}

	public void setGain(double gain) {
		this.gain = gain;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	/**
	 * The length as m:ss, or "" when none is known.
	 */
	public String getLengthText() {
		if (length <= 0) return "";
		// Milliseconds become whole seconds, then minutes and zero-padded seconds: 245600 ms gives
		// 245 s and then "4:05".
		long seconds = length / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	public void setPreciseFirstBeat(double preciseFirstBeat) {
		this.preciseFirstBeat = preciseFirstBeat;
	}

	public void setFirstBeat(long firstBeat) {
		this.firstBeat = firstBeat;
	}

	public String getBitrate() {
		return bitrate;
	}

	public Image getArtwork() {
		// The flag is set before reading, so a failed read is not retried. While enabled is false
		// nothing is read and the flag stays unset, so a later call may still read the cover.
		if (!artworkRead && enabled && hasFile() && file.isFile()) {
			artworkRead = true;
			try {
				// Each first call parses the file's tags through a new AudioFile.
				artwork = new AudioFile(getPath()).getCoverImage();
			} catch (Exception e) {
				logger.log(Level.FINE, "No artwork in " + file, e);
			}
		}
		return artwork;
	}

	/**
	 * "Artist - Title".
	 */
	public String getText() {
		// Null fields print as "null", e.g. "null - Song".
		return artist + " - " + title;
	}

	@Override
	public String toString() {
		// Gives an empty string for a track without a file.
		return hasFile() ? getFileName() : "";
	}
}
