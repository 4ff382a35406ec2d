/*
 * Opens an 800 by 600 window with a button above a scrolling TrackList, then fills the list with a
 * random number of placeholder tracks, each with a 50 by 50 icon. The button prints the selected
 * entry.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class SongListFrame extends JFrame {
    TrackList list;

    public SongListFrame() {
        setBounds(0, 0, 800, 600);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Columns come first, then rows: one filling column, a preferred-height row for the button
        // and a filling row for the list, addressed as "0,0" and "0,1".
        double[][] size = {{TableLayout.FILL}, {TableLayout.PREFERRED, TableLayout.FILL}};
        TableLayout layout = new TableLayout(size);
        setLayout(layout);

        JButton button = new JButton("create ");
        button.addActionListener(new SelectedValuePrinter(this));
        add(button, "0,0");
        list = new TrackList();
        add(new JScrollPane(list), "0,1");

        setVisible(true);

        populateList();
    }

    public void populateList() {
        // Math.random is below 1, so % 20 gives 0 to 19 entries; for example 0.537 gives 537, and
        // 537 % 20 = 17.
        int n = (int) (Math.random() * 1000 % 20);
        Vector<TrackInfo> vector = new Vector<TrackInfo>();
        for (int i = 0; i < n; i++) {
            vector.add(new TrackInfo("Title " + i, "Artist " + i,
                    (BufferedImage) new SolidColorIcon(50, 50).getImage(), new TrackEntry()));
        }
        list.setListData(vector);
    }

    public static void main(String[] args) {

        SongListFrame slf = new SongListFrame();
    }
}
