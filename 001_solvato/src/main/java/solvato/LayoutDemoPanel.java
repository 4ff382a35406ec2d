/*
 * Standalone layout check. main builds a 600x400 frame holding this panel, whose 3x3 TableLayout
 * centres a locale combo of BPM ranges between filling rows and columns, at 20 percent opacity.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.JFrame;

import org.jdesktop.swingx.JXPanel;

public class LayoutDemoPanel extends JXPanel{
	private JFrame frame = new JFrame("Frame");

	public LayoutDemoPanel () {
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(600, 400);
		frame.setLocationRelativeTo(null);

		double[][] size= {{TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL},
                          {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL}};

		setLayout(new TableLayout(size));
		LocaleComboBox box = new LocaleComboBox(NativePlayer.getBpmRanges());
		box.setSelectedIndex(1);

		add(box, "1,1");


		this.setAlpha(0.2f);

		frame.add(this);
		frame.setVisible(true);
	}


	public static void main (String[] args) {
		new LayoutDemoPanel();

	}
}
