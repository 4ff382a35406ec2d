/*
 * Demo that fills itself with a text area, docks a dark strip holding a Master toggle at the
 * bottom, and wraps itself in a JXLayer whose glass pane is an AnimatedGlassPane. Toggling the
 * button reaches setAnimating through ToggleItemListener, which starts or stops the glass pane.
 * The constructor creates and shows its own frame, so main only constructs the demo.
 */
package solvato;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

public class GlassPaneDemo extends JXPanel
{
	private ToolsPanel tools;
	private AnimatedGlassPane glassPane;

	public GlassPaneDemo()
	{
		DemoFrame frame = new DemoFrame( "Test" );
		frame.setSize( 1280, 1000 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

		ExpandToggle selectionButton = new ExpandToggle( "Master" );
		selectionButton.addItemListener( new ToggleItemListener(this, selectionButton) );


		JPanel togglePanel = new JPanel( new MigLayout( "ins 0", "push[]push", "push[]push" ) );
		togglePanel.setBackground( new Color( 0x333333 ) );
		togglePanel.setOpaque( true );
		togglePanel.add( selectionButton, "" );
		DemoTextArea textArea = new DemoTextArea(40);
		setLayout( new MigLayout( "fill", "", "" ) );
		add( textArea, "grow" );
		add( togglePanel, "dock south" );

		// The frame receives the layer, not the panel itself, so the glass pane installed below is
		// part of what the frame shows.
		JXLayer<GlassPaneDemo> layer = new JXLayer<GlassPaneDemo>( this );
		frame.add( layer );
		GlassPaneRenderer ui = new GlassPaneRenderer();
		glassPane = new AnimatedGlassPane( layer, ui );
		layer.setGlassPane( glassPane );


		frame.setLocationRelativeTo( null );
		frame.setVisible( true );

	}

	void setAnimating( boolean animating )
	{
		if ( animating )
		{
			// Both branches pass an empty Runnable array, so no runnables are handed to start or
			// stop.
			glassPane.start( new Runnable[0] );
		}
		else
		{
			glassPane.stop( new Runnable[0] );
		}
	}

	public static void main( String[] args )
	{
		new GlassPaneDemo();
	}
}
