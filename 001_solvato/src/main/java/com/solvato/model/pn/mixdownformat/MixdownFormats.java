/*
 * Wraps an array of MixdownFormat entries as the mixdownformats XML root and turns it into an XML
 * string with JAXB.
 */
package com.solvato.model.pn.mixdownformat;

import java.io.StringWriter;
import java.util.logging.Logger;

import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "mixdownformats")
public class MixdownFormats {

	private static Logger logger = Logger.getLogger(MixdownFormats.class
			.getName());

	private MixdownFormat[] mixdownFormats;

	/**
	 * @return the mixdownFormats
	 */
	@XmlElement(name = "mixdownformat", required = false, type = MixdownFormat.class)
	public MixdownFormat[] getMixdownFormats() {
		return mixdownFormats;
	}

	/**
	 * @param mixdownFormats
	 *            the mixdownFormats to set
	 */
	public void setMixdownFormats(final MixdownFormat[] mixdownFormats) {
		this.mixdownFormats = mixdownFormats;
	}

	public String toXML() {
		StringWriter stringWriter = new StringWriter();
		// Each array entry becomes a mixdownformat element, and a null array writes none;
		// JAXB.marshal reports failures as the unchecked DataBindingException.
		JAXB.marshal(this, stringWriter);
		return stringWriter.toString();
	}

}
