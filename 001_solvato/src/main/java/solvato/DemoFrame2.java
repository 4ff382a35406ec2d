/*
 * Standalone demo window showing a TrackGrid in a scroll pane below a button. Construction, and
 * every press of the button, fills the grid with a new random number of placeholder tracks.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DemoFrame2 extends JFrame
{
    private TrackGrid list;

    public DemoFrame2()
    {
    	setBounds(0, 0, 800, 600);
    	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// One column that fills the width; the button row takes its preferred height and the grid
		// row takes the rest.
		double layoutDef[][] = {
			//Columns
			{TableLayout.FILL},
			//Rows
			{TableLayout.PREFERRED, TableLayout.FILL}
		};
		setLayout(new TableLayout(layoutDef));

        JButton createButton = new JButton("create ");
        createButton.addActionListener(new DemoReloadListener(this));

        add(createButton, "0,0");
        list = new TrackGrid();
        add(new JScrollPane(list), "0,1");
        // The frame is shown before the first fill, so the grid is populated while already
        // visible.
        setVisible(true);

        populateList();
    }

	public void populateList() {
		// Yields 0 to 19 tracks; for example, 0.5123 becomes 512.3, then 12.3 after % 20, then 12.
		int numFiles = (int)(Math.random() * 1000.0D % 20D);

		Vector<TrackInfo> vector = new Vector<TrackInfo>();
		for(int i = 0; i < numFiles; i++) {
			// Each track gets a 50 by 50 SolidColorIcon image cast to BufferedImage and a new
			// TrackEntry.
			vector.add(new TrackInfo("Title " + i, "Artist " + i, (BufferedImage)(new SolidColorIcon(50, 50)).getImage(), new TrackEntry()));
		}
		list.setListData(vector);
	}

    public static void main(String args[]) {
		new DemoFrame2();
    }
}
