/*
 * Demo panel whose loadData places an ok button and, after a 1.5 second sleep, makes its
 * background opaque black. main shows the panel through its layer and then marks it busy.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public class DelayedPanel extends BusyPanel
{

	@Override
	protected void loadData()
	{
		// Push gaps on both sides of the single cell center the button horizontally and
		// vertically.
		setLayout( new MigLayout( "", "push[]push", "push[]push" ) );
		add( new JButton( "ok" ), "" );
		try
		{
			Thread.sleep( 1500 );
		}
		catch ( InterruptedException ex )
		{
			ex.printStackTrace();
		}
		setBackground( Color.black );
		setOpaque( true );
	}

	public DelayedPanel()
	{
		loadData();
	}

	public static void main( String[] args )
	{
		JFrame frame = new JFrame( " " );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.setSize( 600, 400 );
		frame.setLocationRelativeTo( null );
		DelayedPanel panel = new DelayedPanel();
		frame.add( panel.getLayer() );
		frame.setVisible( true );
		panel.setBusy( true );
	}
}
