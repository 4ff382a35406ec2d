/*
 * A JList whose cells flow left to right and wrap, drawn by TrackCellRenderer; a visible row count
 * of -1 lets the width decide how many cells fit per row.
 */
package solvato;

import javax.swing.JList;

public class TrackList extends JList {

	public TrackList() {

		super();
		setLayoutOrientation(JList.HORIZONTAL_WRAP);
		setCellRenderer(new TrackCellRenderer(this));
		setVisibleRowCount(-1);
	}

}
