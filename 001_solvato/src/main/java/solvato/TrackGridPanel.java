/*
 * Shows tracks as a grid of TrackCellPanels on a dark background. setTracks discards the old cells
 * and layout each time and builds a new TableLayout with columns fill-width columns,
 * preferred-height rows and gaps of 10 px across and 20 px down.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;

import org.jdesktop.swingx.JXPanel;

public class TrackGridPanel extends JXPanel {
	private ArrayList tracks;
	private TableLayout layout;
	private int columns = 4;
	private int cellWidth = 120;

	public TrackGridPanel() {
		super();
		setOpaque(true);
		setBackground(new Color(0x222222));
		// Width follows the viewport and height does not, so a scroll pane scrolls the grid
		// vertically only.
		setScrollableTracksViewportWidth(true);
		setScrollableTracksViewportHeight(false);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		layout = new TableLayout(new double[][] { { TableLayout.FILL }, { TableLayout.FILL } });
		setLayout(layout);
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public void reset() {

	}

	public void setTracks(ArrayList tracks) {
		this.tracks = tracks;
		removeAll();
		layout = new TableLayout();
		layout.setHGap(10);
		layout.setVGap(20);
		setLayout(layout);
		for (int i = 0; i < columns; i++) {
			layout.insertColumn(i, TableLayout.FILL);

		}
		// Example: 10 tracks in 4 columns give rows 2, so three rows are inserted and track 9
		// lands at row 2, column 1. With 8 tracks a third, empty row is still added.
		int rows = this.tracks.size() / layout.getNumColumn();
		for (int i = 0; i <= rows; i++) {
			layout.insertRow(i, TableLayout.PREFERRED);
		}
		int row = 0, col = 0;
		int i = 0;

		for (Iterator iterator = tracks.iterator(); iterator.hasNext();) {
			TrackInfo trackInfo = (TrackInfo) iterator.next();
			row = ((int) (i / layout.getNumColumn()));
			col = i - row * layout.getNumColumn();
			TrackCellPanel trackCellPanel = new TrackCellPanel();
			trackCellPanel.setTrack(trackInfo);
			// TableLayout reads this constraint as "column,row".
			add(trackCellPanel, "" + col + "," + row);
			i++;
		}

		// revalidate and repaint show the rebuilt grid right away.
		doLayout();
		revalidate();
		repaint();
	}
}
