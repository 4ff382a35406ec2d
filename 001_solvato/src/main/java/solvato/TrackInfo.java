/*
 * Setters replace fields without checks, and the no-argument constructor leaves all four fields
 * null.
 */
package solvato;

import java.awt.image.BufferedImage;

/**
 * Holds a track's display values plus its TrackEntry record. Every field may be null.
 */
public class TrackInfo {
	private String title, artist;
	private BufferedImage image;
	private TrackEntry meta;
	
	
	public TrackInfo(String title, String artist, BufferedImage image,
			TrackEntry meta) {
		super();
		this.title = title;
		this.artist = artist;
		this.image = image;
		this.meta = meta;
	}


	public TrackEntry getMeta() {
		return meta;
	}


	public void setMeta(TrackEntry meta) {
		this.meta = meta;
	}


	public TrackInfo() {

	}
	
	/**
	 * Joins title and artist with a hyphen; an empty instance prints null-null.
	 */
	public String toString(){
		return getTitle()+"-"+getArtist();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}
}
