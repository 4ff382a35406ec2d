package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manager-Klasse für Id3-Tags. Mit dieser Klasse ist es möglich, Id3-Tags von
 * Audiodateien zu lesen und in diesen zu speichern.
 */
public class Id3TagManager {

	private static Id3TagManager instance;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private SystemPreferences preferences;

	/**
	 * Created lazily once; synchronized so concurrent first calls share one instance.
	 */
	public synchronized static Id3TagManager getInstance() {
		if (instance == null) {
			instance = new Id3TagManager();
		}
		return instance;
	}

	private Id3TagManager() {
		preferences = SystemPreferences.getInstance();
	}

	/**
	 * Liest die Tags einer Datei und trägt diese in den übergebenen Track ein.<br>
	 * 
	 * @return immer false.
	 */
	public boolean loadTags(AudioTrack track) {
		boolean success = false;
		
		// Null tracks, missing files and excluded tracks are skipped.
		if (track != null && track.getFile().exists() && !track.isExcluded()) {
			WaveTrack parsedFileName = null;
			Track id3Tag = readTags(track.getPath());
			
			/*
			 * Ohne lesbare Tags werden Interpret und Titel aus dem Dateipfad abgeleitet.
			 */
			if (id3Tag == null) {
				logger.info("Couldn't read id3 tags of file " + track
						+ " => parse filepath for artist and title...");
				// Fallback built from the file, so the code below always has an object to read
				// from.
				id3Tag = new WaveTrack(track.getFile());
			}

			String value = id3Tag.getArtist();
			
			/*
			 * Liest den Artist.
			 */
			if (value == null || value.equals("")) {
				// The path is parsed at most once and shared by artist and title.
				parsedFileName = new WaveTrack(track.getPath());
				track.setArtist(parsedFileName.getArtist());
			} else
				track.setArtist(value);

			value = id3Tag.getTitle();
			
			/*
			 * Liest den Titel.
			 */
			if (value == null || value.equals("")) {
				if (parsedFileName == null)
					parsedFileName = new WaveTrack(track.getPath());
				track.setTitle(parsedFileName.getTitle());
			} else
				track.setTitle(value);
			
			/*
			 * Liest das Album.
			 */
			if ((value = id3Tag.getAlbum()) != null) {
				track.setAlbum(value);
			}
			
			/*
			 * Liest den Kommentar.
			 */
			if ((value = id3Tag.getComment()) != null) {
				track.setComment(value);
			}
			
			/*
			 * Liest die Jahreszahl.
			 */
			if ((value = id3Tag.getYear()) != null) {
				track.setYear(value);
			}
			
			/*
			 * Liest Genre.
			 */
			if ((value = id3Tag.getGenre()) != null) {
				track.setGenre(value);
			}
			
			// These values are copied unconditionally, also from the fallback object.
			track.setBpm(id3Tag.getBpm());
			track.setGain(id3Tag.getReplayGain());
			track.setDuration(id3Tag.getDuration());
			track.setPreciseFirstBeat(id3Tag.getPreciseFirstBeat());
			track.setFirstBeat(id3Tag.getFirstBeat());
			track.setRating(id3Tag.getRating());
			return success;
		}
		return false;
	}

	/**
	 * Decodes a URL-encoded path to a music file using UTF-8.
	 * 
	 * @param s
	 *            Path to file
	 * @return The decoded path, or "-" if UTF-8 is not supported
	 */
	public static String decodeUrl(String s) {
		String enc = "UTF-8";
		try {
			// '+' becomes a space and %XX sequences are decoded. Every Java platform supports
			// UTF-8, so the "-" result is not reached in practice.
			return URLDecoder.decode(s, enc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "-";
		}
	}

	public Track readTags(String fileName) {
		AudioFile id3tags = null;
		try {
			// Any exception yields null, logged at INFO only.
			id3tags = new AudioFile(fileName);
		} catch (Exception e) {
			logger.log(Level.INFO, "Couldn't read id3 tag of file = " + fileName
					+ " / MSG=" + e.getMessage());
		}
		return id3tags;
	}

	/**
	 * Überträgt die Werte des Tracks in die Tags der Datei.<br>
	 * 
	 * @return das Ergebnis von Track.exists(), false, wenn die Tags nicht gelesen
	 *         werden konnten.
	 */
	public boolean writeTags(AudioTrack track) {
		Track id3Tag = readTags(track.getPath());
		if (id3Tag != null) {
			id3Tag.setArtist(track.getArtist());
			id3Tag.setTitle(track.getTitle());
			id3Tag.setAlbum(track.getAlbum());
			id3Tag.setComposer(track.getComposer());
			id3Tag.setComment(track.getComment());
			id3Tag.setYear(track.getYear());
			id3Tag.setBpm(track.getBpm());
			id3Tag.setDuration(track.getDuration());
			id3Tag.setReplayGain(track.getGain());
			id3Tag.setGenre(track.getGenre());
			id3Tag.setRating(track.getRating());
			return id3Tag.exists();
		}
		return false;
	}
}
