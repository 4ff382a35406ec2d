/*
 * Holds the metadata of one CD from a CDDB lookup, together with the raw query string from which
 * the track start frames and the total disc length are derived. Setting the query parses it into
 * frameOffsets and discLength, and getTrackLength turns those frame positions into track durations
 * in milliseconds. The track list is stored on its own through setTracks, and that list is what
 * getTrackCount counts, not the parsed offsets.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CddbDiscInfo {
	private String title;
	private String query;
	
	private ArrayList tracks;

	private String album;
	private String genre;
	private String year;
	private String category;
	private String discId;
	private String artist;
	private String composer;
	private String producer;
	private long discLength; //in seconds
	private String path;
	/**
	 * Filled only by setQuery and null until a non-empty query is set; getTrackLength returns 0 in
	 * that state.
	 */
	private int frameOffsets[]; //time of each track in frames (1/75's of a sec)
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	
	public long getDiscLength() {
		return discLength;
	}

	public void setDiscLength(long discLength) {
		this.discLength = discLength;
		
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;

	}
	public String getQuery() {
		return query;
	}
	//parse frameoffsets and disc length
	public void setQuery(String query) {

		this.query = query;
		// An empty query is stored, but frameOffsets and discLength keep their earlier values.
		if (query.equals("")) return;
		
		// Tokens are split on runs of whitespace: the first two are skipped, the last is the disc
		// length in seconds and every token in between is a frame offset. For example "a b 150
		// 20000 40000 600" gives discLength 600 and frameOffsets {150, 20000, 40000}.
		String chunks[] = query.split("\\s+");
		try {
			this.discLength = Integer.parseInt(chunks[chunks.length-1]);
		}
		catch (NumberFormatException e) {
			// On a bad length token discLength keeps its earlier value, and the offsets are still
			// parsed.
			logger.log(Level.WARNING, "Wrong offset format = "+chunks[chunks.length-1],e);
			logger.log(Level.WARNING, "CDDBQuery = "+query);
			
		}
		frameOffsets = new int[chunks.length-3];
		for (int i=2;i<chunks.length-1;i++) {
			// An unparsable offset is logged and its slot stays 0, so the tracks after it keep
			// their positions.
			try {frameOffsets[i-2]= Integer.parseInt(chunks[i]);}
			catch (NumberFormatException e) {
				logger.log(Level.WARNING, "Wrong offset format = "+chunks[i],e);
			}
		}

	}
	
	public int[] getFrameOffsets() {
		return frameOffsets;
	}

	public void setAlbum(String album) {
		this.album = album;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDiscId() {
		return discId;
	}

	public void setDiscId(String discId) {
		this.discId = discId;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getComposer() {
		return composer;
	}

	public void setComposer(String composer) {
		this.composer = composer;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getGenre() {
		return genre;
	}

	public String getAlbum() {
		return this.album;
	}

	@Override
	public String toString () {
		return  album+" ("+title+" / "+query+")";
	}

	/**
	 * Returns track i's length in ms, 0 when nothing was parsed and -1 when i is out of range.
	 * Frames are divided by 75 before multiplying, so only whole seconds count: offsets 150 and
	 * 20000 give 19850/75 = 264, so 264000. The last track runs to the end of the disc: 600 -
	 * 40000/75 = 600 - 533 = 67, so 67000.
	 */
	public long getTrackLength(int i) {
		if (frameOffsets == null)
			return 0;
		if (i<0 ||i> frameOffsets.length-1)
			return -1;
		if (i==frameOffsets.length-1)
			return (discLength-(frameOffsets[i]/75))*1000L;
		return ((frameOffsets[i+1]-frameOffsets[i])/75)*1000;
	}

	/**
	 * Counts the list given to setTracks, so setTracks must be called before this.
	 */
	public int getTrackCount() {
		return tracks.size();
	}

	public void setTracks(ArrayList tracks) {
		this.tracks = tracks;
	}

	public ArrayList getTracks() {
		return this.tracks;
	}
}
