package com.solvato.itunes2java.filechooser;

/**
 * Listet alle Spalten einer iTunes Bibliothek, die hier dargestellt werden sollen inkl. der Klasse und dem 
 * Index innerhalb der Tabelle auf.
 *
 */
public enum Columns {

	/**
	 * Each index must equal the constant's position, because the table model looks up column i as
	 * values()[i].
	 */
	ARTIST(0, "Artist", String.class), TITLE(1, "Title", String.class), LENGTH(2, "Length", Integer.class), GENRE(3, "Genre", String.class);

	public int index;
	public String name;
	public Class className;

	private Columns(int index, String name, Class className) {
		this.className = className;
		this.index = index;
		this.name = name;
	}
}
