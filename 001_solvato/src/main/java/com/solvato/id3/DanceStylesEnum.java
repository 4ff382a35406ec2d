package com.solvato.id3;

/**
 * The dance styles offered by default; toString gives the display name.
 */
public enum DanceStylesEnum {

	CHA_CHA_CHA("Cha Cha Cha"), DISCOFOX("Discofox"), FOXTROT("Foxtrot"), JIVE("Jive"),
	PASO_DOBLE("Paso Doble"), QUICKSTEP("Quickstep"), RUMBA("Rumba"), SALSA("Salsa"),
	SAMBA("Samba"), SLOW_FOX("Slow Fox"), TANGO("Tango"), VIENNESE_WALTZ("Viennese Waltz"),
	WALTZ("Waltz");

	private String name;

	DanceStylesEnum(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
