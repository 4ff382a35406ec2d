/*
 * Demo panel whose background is drawn by a LabelPainter filled red and showing the text "SolvaTo
 * 3.0". The constructor builds the painter, then adds itself to its frame and shows it.
 */
package solvato;

import java.awt.Color;

import javax.swing.JFrame;

import org.jdesktop.swingx.JXPanel;

public class PainterPanel extends JXPanel
{
	private DemoFrame frame = new DemoFrame( "Test" );

	public PainterPanel()
	{
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		buildPainter();
		frame.add( this );
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
	}

	private void buildPainter()
	{
		final LabelPainter painter = new LabelPainter();
		painter.setFillPaint( new Color( 0xFF0000 ) );
		painter.setText( "SolvaTo 3.0" );
		setBackgroundPainter( painter );
	}

	public static void main( String[] args )
	{
		new PainterPanel();
	}
}
