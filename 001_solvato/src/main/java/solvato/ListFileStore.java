/*
 * Stores a Vector with Java serialization and reads it back: save logs an IOException and returns
 * false, while load passes its exceptions to the caller and returns whatever object the file
 * holds.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Saves a list to a file and reads it back as the same list class.
 */
public class ListFileStore {
	private static Logger logger = Logger.getLogger(ListFileStore.class.getName());

	public Object load(File file) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	/**
	 * Every element must be serializable; otherwise writeObject throws NotSerializableException,
	 * an IOException, and save returns false.
	 */
	public boolean save(File file, Vector list) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(list);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Couldn't save list to " + file, e);
			return false;
		}
	}
}
