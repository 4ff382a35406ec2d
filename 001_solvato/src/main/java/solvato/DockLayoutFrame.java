/*
 * Frame demo of MigLayout docking. One header panel is docked north at a fixed 80 pixels and
 * another south at 30, and a white panel with an ok button fills the rest.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class DockLayoutFrame extends JFrame
{
	public DockLayoutFrame()
	{
		setSize( 800, 600 );
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		HeaderPanel headerPanel = new HeaderPanel( this );
		JPanel panel = new JPanel();
		panel.setOpaque( true );
		panel.setBackground( Color.white );
		panel.add( new JButton( "ok" ) );
		HeaderPanel headerPanel2 = new HeaderPanel( this );
		setLayout( new MigLayout( "flowy", "[fill,grow]", "[grow]" ) );
		// The trailing ! fixes the height as minimum, preferred and maximum at once.
		add( headerPanel, "dock north, h 80!" );

		add( panel, "grow" );
		add( headerPanel2, "dock south, h 30!" );
		setLocationRelativeTo( null );
		setVisible( true );
	}

	public static void main( String[] args )
	{
		new DockLayoutFrame();
	}
}
