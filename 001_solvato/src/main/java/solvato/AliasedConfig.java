package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.thoughtworks.xstream.XStream;

/**
 * Saves objects to XML files and reads them back with XStream, under the aliases the subclass
 * sets in configure(). Only the project's own types and the JDK's collections are read back.
 */
public abstract class AliasedConfig {

	private Logger logger = Logger.getLogger(getClass().getName());
	private XStream xstream = new XStream();

	protected AliasedConfig() {
		xstream.allowTypesByWildcard(new String[] { "solvato.**", "com.solvato.**" });
		configure();
	}

	protected abstract void configure();

	protected void alias(String name, Class type) {
		xstream.alias(name, type);
	}

	protected void aliasField(String alias, Class definedIn, String fieldName) {
		xstream.aliasField(alias, definedIn, fieldName);
	}

	public boolean saveObject(Object object, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				xstream.toXML(object, out);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Cannot save " + file, e);
			return false;
		}
	}

	/** Null when the file can't be read. */
	public Object loadObject(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				return xstream.fromXML(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Cannot load " + file, e);
			return null;
		}
	}
}
