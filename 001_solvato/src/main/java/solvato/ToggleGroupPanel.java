/*
 * Demo row of two SourceButtons sharing one SourceModel that holds the drums and sounds sources.
 * The drums button gets a larger font, an icon and a close action that hides it, while the sounds
 * button is bound to its source and cannot be closed. Both join a SourceButtonGroup. Drums selects
 * its source by the key "drums", the sounds button is then selected, and the group's selected
 * button is printed.
 */
package solvato;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public class ToggleGroupPanel extends BasePanel
{
	public ToggleGroupPanel()
	{
		DrumsSource drumsSource = new DrumsSource( this );
		SoundsSource soundsSource = new SoundsSource( this );
		final SourceModel sourceModel = new SourceModel();
		sourceModel.add( drumsSource );
		sourceModel.add( soundsSource );
		SourceButton drumsButton = new SourceButton();
		drumsButton.setFont( drumsButton.getFont().deriveFont( 24f ) );

		drumsButton.setSourceModel( sourceModel );
		drumsButton.setIcon( new SourceIcon() );
		drumsButton.setCloseAction( new HideButtonAction( this, drumsButton ) );
		SourceButton soundsButton = new SourceButton();
		soundsButton.setSourceModel( sourceModel );
		soundsButton.setSource( soundsSource );
		soundsButton.setClosable( false );

		setLayout( new MigLayout( "ins 0, gap 0", "[]", "[fill,grow]" ) );

		add( drumsButton, "grow" );
		add( soundsButton, "grow" );

		SourceButtonGroup buttonGroup = new SourceButtonGroup();
		buttonGroup.add( drumsButton );
		buttonGroup.add( soundsButton );
		drumsButton.selectSource( "drums" );
		soundsButton.setSelected( true );
		System.out.println( "group.getSelectedButton() = " + buttonGroup.getSelectedButton() );
	}

	public static void main( String[] args )
	{
		JFrame frame = new DemoFrame( "Test" );
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		ToggleGroupPanel panel = new ToggleGroupPanel();
		// The panel is docked to the top, and the single pushing row takes up the remaining frame
		// height below it.
		frame.setLayout( new MigLayout( "", "[fill,grow]", "[]push" ) );
		frame.add( panel, "dock north" );
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
	}

}
