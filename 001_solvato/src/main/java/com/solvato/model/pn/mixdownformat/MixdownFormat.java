package com.solvato.model.pn.mixdownformat;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB maps the annotated getters, so the mapping follows the getter and setter pairs, not the
 * fields.
 */
@XmlRootElement(name = "mixdownformat")
public class MixdownFormat {

	private static Logger logger = Logger.getLogger(MixdownFormat.class
			.getName());

	/**
	 * ID
	 */
	private int id = -1;

	/**
	 * NAME
	 */
	private String name;

	/**
	 * bitrates
	 */
	private Integer[] bitrates;

	/**
	 * Default bitrate.
	 */
	private int defaultBitrate = -1;

	/**
	 * Is the default format?
	 */
	private boolean defaultFormat = false;

	/**
	 * Constructor for serialization
	 */
	public MixdownFormat() {

	}

	public MixdownFormat(final int id, final String name,
			final Integer[] bitrates, final int defaultBitrate) {
		this.id = id;
		this.name = name;
		// The array is kept as given, not copied, so later changes by the caller show through.
		this.bitrates = bitrates;
		this.defaultBitrate = defaultBitrate;
	}

	/**
	 * @return the bitrates supported by this format.
	 */
	@XmlElementWrapper(name = "bitrates")
	@XmlElement(name = "bitrate")
	public Integer[] getBitrates() {
		return bitrates;
	}

	/**
	 * Sets the bitrates supported by this format.
	 * 
	 * @param bitrates
	 */
	public void setBitrates(Integer[] bitrates) {
		this.bitrates = bitrates;
	}

	/**
	 * Returns the default bitrate.
	 */
	@XmlElement(name = "defaultbitrate")
	public int getDefaultBitrate() {
		return defaultBitrate;
	}

	/**
	 * Sets the default bitrate.
	 * 
	 * @param defaultBitrate
	 */
	public void setDefaultBitrate(int defaultBitrate) {
		this.defaultBitrate = defaultBitrate;
	}

	/**
	 * @return the id
	 */
	@XmlAttribute
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(final int id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * When the attribute is absent on unmarshal, defaultFormat keeps its initial false.
	 */
	@XmlAttribute(name = "default", required = false)
	public boolean isDefaultFormat() {
		return defaultFormat;
	}

	public void setDefaultFormat(boolean defaultFormat) {
		this.defaultFormat = defaultFormat;
	}

	/**
	 * Equality rests on id alone. Every format still at the initial id -1 equals every other such
	 * format, whatever its name.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof MixdownFormat) {
			return getId() == ((MixdownFormat) obj).getId();
		} else {
			// For any other type this falls back to identity, so the result is false.
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return getId();
	}

	@Override
	public String toString() {
		// Returns null when no name is set.
		return getName();
	}

	/**
	 * 
	 * @return true if this format has bitrates, otherwise false
	 */
	public boolean hasBitrates() {
		// A null array and an empty array both count as no bitrates.
		return (getBitrates() != null) && getBitrates().length > 0;
	}
}
