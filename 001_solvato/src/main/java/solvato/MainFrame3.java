/*
 * Builds a resizable 640 by 360 window, centered on screen, whose content is a BottomTopLayout
 * panel stacking an ImageFlowPanel over a GradientPanel, both filling the frame. main only
 * schedules MainFrameLauncher on the Swing event thread, and that task creates and shows the
 * frame.
 */
package solvato;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MainFrame3 extends JFrame {
	
	private JLabel label;
	private ImageFlowPanel flowPanel = null;
	
	public MainFrame3() {
        super("Image Flow");
        buildLayout();
		setSize(640, 360);
		setResizable(true);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
	
	private void buildLayout() {
		JPanel mainPanel = new JPanel(new BottomTopLayout());
		// Added first with the bottom constraint, the gradient panel sits beneath the flow panel.
		mainPanel.add(new GradientPanel(), BottomTopLayout.BOTTOM_CONSTRAINT);
		try {
			// If the flow panel cannot be created from this directory, the exception is dropped
			// and the window shows only the gradient panel.
			flowPanel = new ImageFlowPanel(new File("_stuff/artworks"));
			mainPanel.add(flowPanel, BottomTopLayout.TOP_CONSTRAINT);
			}
		catch (Exception e) {
			// ignore
		}
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}
	
	public static void main(String args[]) {
		SwingUtilities.invokeLater(new MainFrameLauncher());
	}
}
