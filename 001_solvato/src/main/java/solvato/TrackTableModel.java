/*
 * Read-only table of artist and title for the tracks of one directory, read through
 * PlaylistReader. Results are cached per directory and reused while the directory's lastModified
 * stays the same. setDirectory switches directory and fires a full table change, and scan events
 * drop the current entry so the next read rescans.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class TrackTableModel extends AbstractTableModel implements ScanListener {
	private File directory;
	/**
	 * Keyed by directory File; only successful reads are stored.
	 */
	private HashMap cache = new HashMap();

	public TrackTableModel(File directory) {
		this.directory = directory;
	}

	private ArrayList getTracks() {
		ScanResults scanResults = (ScanResults) cache.get(directory);

		long now = directory.lastModified();
		// A changed timestamp forces a reread: a cached 1000 against a lastModified of 1200 reads
		// again. A null read is not cached and gives zero rows.
		if (scanResults == null || scanResults.timestamp != now) {
			ArrayList ret = PlaylistReader.readPlaylist(directory);
			if (ret != null)
				cache.put(directory, new ScanResults(this, ret, now));

			return ret;
		}

		return scanResults;
	}

	public int getRowCount() {
		ArrayList tracks = getTracks();

		if (tracks == null)
			return 0;

		return tracks.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Artist";
		case 1:
		default:
			return "Title";
		}
	}

	public Class getColumnClass(int column) {
		switch (column) {
		default:
			return String.class;
		}
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getValueAt(int row, int column) {
		ArrayList tracks = getTracks();
		// Each cell calls getTracks again, so each lookup rechecks lastModified and rereads if it
		// changed.
		if (row < 0 || row >= tracks.size())
			return null;

		switch (column) {
		case 0:
			return ((AudioTrack) tracks.get(row)).getArtist();
		case 1:
		default:
			return ((AudioTrack) tracks.get(row)).getTitle();
		}
	}

	/**
	 * If the value has not changed, return false. Otherwise change the
	 * directory, send the event and return true.
	 * 
	 * @param file
	 *            New directory
	 * 
	 * @return true if the directory has changed.
	 */
	public boolean setDirectory(File file) {
		if (file == null || file.equals(directory))
			return false;

		directory = file;

		fireTableChanged(new TableModelEvent(this));

		return true;
	}

	public void invalidate() {
		cache.remove(directory);
	}

	public void onScan(ScanEvent event) {
		cache.remove(directory); // The cache may be invalid.
		fireTableChanged(new TableModelEvent(this));
	}
}
