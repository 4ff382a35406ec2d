/*
 * Singleton that moves tag data between audio files and AudioTrack objects. fillTrackInfo reads
 * the file's tag through readId3Tag, falls back to a WaveTrack built from the file when no tag can
 * be read, and copies the fields into the AudioTrack; writeId3Tag copies them the other way.
 * readId3Tag returns null instead of throwing, and both callers check for that.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Liest und schreibt Tags
 */
public class TagUpdater {

    private static TagUpdater instance = null;
    private Logger logger = Logger.getLogger(getClass().getName());
    private SystemPreferences preferences;

    public static synchronized TagUpdater getInstance() {
        if (instance == null) {
            instance = new TagUpdater();
        }
        return instance;
    }

    private TagUpdater() {
        this.preferences = SystemPreferences.getInstance();
    }

    /**
     * Liest uber alle tags eines Tracks aus und fuellt mit
     * den Informationen die uebergebene Ressource aus.
     *
     * @param audioTrack Der Track mit den zu fuellenden Informationen
     * @return immer false
     */
    public boolean fillTrackInfo(AudioTrack audioTrack) {


        boolean complete = false;
        // Missing files and tracks already identified are skipped and left unchanged.
        if (!audioTrack.getFile().exists() || audioTrack.isIdentified()) {
            return false;
        }
        Track track = readId3Tag(audioTrack.getPath());

        if (null == track) {
            logger.info("Couldn't read id3 tags of file " + audioTrack + " => parse filepath for artist and title...");
            // Fallback source used when the tag cannot be read.
            track = new WaveTrack(audioTrack.getFile());
        }
        // Built from the path at most once, and only when artist or title is missing or empty.
        WaveTrack waveTrack = null;

        String value = track.getArtist();

        // Artist and title treat empty strings as missing; album, genre, comment and year are
        // copied whenever they are not null, so an empty value overwrites what was there.
        if (null != value && !value.equals("")) {

            audioTrack.setArtist(value);
        } else {
        	if(waveTrack==null) {
        		waveTrack = new WaveTrack(audioTrack.getPath());
        	}
            audioTrack.setArtist(waveTrack.getArtist());
        }

        value = track.getTitle();

        if (null != value && !value.equals("")) {

            audioTrack.setTitle(value);
        } else {
        	if(waveTrack==null) {
        		waveTrack = new WaveTrack(audioTrack.getPath());
        	}
            audioTrack.setTitle(waveTrack.getTitle());
        }
        value = track.getAlbum();
        if (null != value) {
            audioTrack.setAlbum(value);
        }

        value = track.getGenre();
        if (null != value) {
            audioTrack.setGenre(value);
        }

        value = track.getComment();
        if (null != value) {
            audioTrack.setComment(value);
        }

        value = track.getYear();
        if (null != value) {
            audioTrack.setYear(value);
        }

        // Numeric and flag fields are copied without any check.
        audioTrack.setTrackNumber(track.getTrackNumber());
        audioTrack.setDiscNumber(track.getDiscNumber());
        audioTrack.setRating(track.getRating());
        audioTrack.setCompilation(track.getCompilation());
        audioTrack.setPlayCount(track.getPlayCount());


        // complete is never set, so the result is always false, even when the fields were filled.
        return complete;

    }


    public static String decodeUrl(String urlString) {
        String charsetName = "UTF-8";
        try {
            // For example, "a%20b+c" decodes to "a b c"; "-" is returned if the charset is not
            // supported.
            return URLDecoder.decode(urlString, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "-";
	}
	
	public Track readId3Tag(String filename) {
		AudioFile f = null;
		try {
			// Any exception while opening the file is logged at INFO, and null is returned.
			f = new AudioFile(filename);
		} catch (Exception e) {
			logger.log(Level.INFO, "Couldn't read id3 tag of file = " + filename + " / MSG=" + e.getMessage());
		}
		return f;
		
	}

    /**
     * Replaces old Tag information with new ID3Tag informations
     *
     * @param selectedTrack A valid Track instance
     * @return false if no tag could be read
     */
    public boolean writeId3Tag(AudioTrack selectedTrack) {
        int retVal = 0;
  
        Track track = readId3Tag(selectedTrack.getPath());

        if (null != track) {
            track.setArtist(selectedTrack.getArtist());
            track.setTitle(selectedTrack.getTitle());
            track.setAlbum(selectedTrack.getAlbum());
            track.setYear(selectedTrack.getYear());
            track.setGenre(selectedTrack.getGenre());
            track.setComment(selectedTrack.getComment());
            track.setTrackNumber(selectedTrack.getTrackNumber());
            track.setRating(selectedTrack.getRating());
            track.setBpm(selectedTrack.getBpm());            
            track.setLyrics(selectedTrack.getLyrics());
            track.setPlayCount(selectedTrack.getPlayCount());

            // The result is exists() on the tag object after the fields are set; a file whose tag
            // cannot be read gives false.
            return track.exists();
        }

        return false;
    }
}
