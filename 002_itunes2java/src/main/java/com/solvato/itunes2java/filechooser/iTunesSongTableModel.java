package com.solvato.itunes2java.filechooser;

import com.solvato.itunes2java.sax.ITunesData;

import javax.swing.table.AbstractTableModel;

import solvato.ITunesTrack;

/**
 * Hält die Daten aller Songs, die in einer Playlist sind. Diese Songs werden in dieser Tabelle dargestellt.
 */
public class iTunesSongTableModel extends AbstractTableModel {

	// Mit diesem Daten Objekt wird nun einfach auf das Array table
	// zugegriffen
	private ITunesData data;

	/**
	 * Names are written in order onto the shared enum constants. Passing more names than columns
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public iTunesSongTableModel(ITunesData data, String[] columnNames) {
		for (int i = 0; i < columnNames.length; i++)
			Columns.values()[i].name = columnNames[i];
		this.data = data;
	}

	public iTunesSongTableModel(ITunesData data) {
		this.data = data;
	}

	public int getColumnCount() {
		return Columns.values().length;
	}

	public int getRowCount() {
		int items = 0;
		// A table that has not been set yet means zero rows.
		if (data.getTable() != null)
			items = data.getTable().length;
		return items;
	}

	public String getColumnName(int i) {
		return Columns.values()[i].name;
	}

	public Class getColumnClass(int i) {
		return Columns.values()[i].className;
	}

	private ITunesTrack getTrack(int i) {
		// A row maps through the current table to an index in the track list, so rows follow the
		// active playlist or search.
		return data.getITracks().get(data.getTable()[i]);
	}

	/**
	 * Gibt den Wert an einer Zelle zuruck
	 */
	public Object getValueAt(int row, int col) {
		ITunesTrack track = getTrack(row);

		if (Columns.TITLE.index == col)
			return track.getTitle();
		if (Columns.ARTIST.index == col)
			return track.getArtist();
		if (Columns.LENGTH.index == col)
			return track.getLength();
		if (Columns.GENRE.index == col)
			return track.getGenre();
		// Unknown column indices yield an empty string.
		return "";
	}
}
