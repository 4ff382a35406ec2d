/*
 * Converts objects to and from XML through one shared XStream instance.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.util.logging.Level;
import java.util.logging.Logger;

public class XmlSerializer {
	static XStream  xstream = new XStream(new DomDriver());
	static {
		// The aliases give short element names in place of full class names, and allowTypes
		// permits these two classes to be rebuilt when reading.
		xstream.alias("MixdownFormat", MixdownFormat.class);
		xstream.alias("MixdownFormats", MixdownFormats.class);
		xstream.allowTypes(new Class[]{MixdownFormat.class, MixdownFormats.class});
	}
	private static Logger logger = Logger.getLogger(XStream.class.getName());

	public static Object fromXml (String xml) {
		Object object = null;
		try {
			// Any failure while reading is logged and gives null, whereas toXml lets its
			// exceptions propagate.
			object = xstream.fromXML(xml);
		} catch(Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		return object;
	}
    public static String toXml (Object object) {
		return xstream.toXML(object);
	}
}
