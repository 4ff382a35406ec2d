/*
 * Reads settings.properties from the data directory once, when the single shared instance is first
 * made, and applies saved column visibility and bounds as tables and frames register. save writes
 * the visible columns of every registered table and the bounds of every registered frame into the
 * same Properties and stores the file. Keys are the table's name plus ".columns" and the frame's
 * title plus ".bounds", so two tables or frames with the same name share one entry.
 * setDataDirectory must run before the first getInstance to change where the file is read, while
 * save resolves the file again each time.
 */
package solvato;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Keeps the registered tables' visible columns and the registered windows' bounds between runs,
 * in settings.properties in the data directory.
 */
public class Settings {

	private static Settings instance;
	/**
	 * new File("").getAbsoluteFile() resolves to the working directory, so by default the file is
	 * kept there.
	 */
	private static File dataDirectory = new File("");
	private Logger logger = Logger.getLogger(getClass().getName());
	private Properties values = new Properties();
	private List<JXTable> tables = new ArrayList<JXTable>();
	private List<Frame> frames = new ArrayList<Frame>();

	public static synchronized Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}

	/** Takes effect for the instance made after this call. */
	public static void setDataDirectory(File directory) {
		dataDirectory = directory;
	}

	/**
	 * Private, so it is reached only through getInstance. A missing file leaves values empty; a
	 * read failure is logged and the run goes on with whatever load had read.
	 */
	private Settings() {
		File file = getFile();
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					values.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "Cannot read " + file, e);
			}
		}
	}

	private File getFile() {
		return new File(dataDirectory.getAbsoluteFile(), "settings.properties");
	}

	/**
	 * Shows the columns saved for this table (by its name), or else the given model columns; the
	 * others are hidden.
	 */
	public void register(JXTable table, int[] visibleColumns) {
		tables.add(table);
		String saved = values.getProperty(table.getName() + ".columns");
		List<Integer> visible = new ArrayList<Integer>();
		if (saved != null) {
			// The saved value is comma-separated model indices; empty pieces are skipped, so an
			// empty saved value hides every column, and a non-numeric piece throws
			// NumberFormatException out of register.
			for (String index : saved.split(","))
				if (index.length() > 0)
					visible.add(Integer.valueOf(index));
		} else {
			for (int index : visibleColumns)
				visible.add(index);
		}
		// getColumns(true) includes hidden columns, so every model column is shown or hidden; e.g.
		// saved "0,2" shows model columns 0 and 2 and hides 1.
		for (TableColumn column : table.getColumns(true))
			((TableColumnExt) column).setVisible(visible.contains(column.getModelIndex()));
	}

	/** Puts the window at its saved bounds. */
	public void registerFrame(Frame frame) {
		frames.add(frame);
		String saved = values.getProperty(frame.getTitle() + ".bounds");
		if (saved != null) {
			String[] bounds = saved.split(",");
			// The value is "x,y,width,height"; fewer than four parts throws
			// ArrayIndexOutOfBoundsException.
			frame.setBounds(new Rectangle(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]),
					Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3])));
		}
	}

	public void save() {
		for (JXTable table : tables) {
			StringBuilder columns = new StringBuilder();
			// getColumns(false) gives only the visible columns in view order, so a table whose
			// user moved model column 2 first saves e.g. "2,0".
			for (TableColumn column : table.getColumns(false))
				columns.append(columns.length() > 0 ? "," : "").append(column.getModelIndex());
			values.setProperty(table.getName() + ".columns", columns.toString());
		}
		for (Frame frame : frames) {
			Rectangle r = frame.getBounds();
			values.setProperty(frame.getTitle() + ".bounds", r.x + "," + r.y + "," + r.width + "," + r.height);
		}
		File file = getFile();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				values.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot write " + file, e);
		}
	}
}
