/*
 * Demo of an AutoCompleteField carrying a popup menu of two exclusive check items, Suche and
 * Filter, above a plain text field. The field's callback is a PrintTextListener, which prints the
 * field text. The constructor adds itself to its frame, builds the UI and shows the frame.
 */
package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class PopupMenuDemo extends JPanel
{
	private DemoFrame frame = new DemoFrame( "Test" );

	public PopupMenuDemo()
	{
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.add( this );
		buildUi();
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
	}

	private void buildUi()
	{
		this.setLayout( new MigLayout( "flowy", "[grow]", "[][]" ) );
		AutoCompleteField autoCompleteField = new AutoCompleteField();
		JPopupMenu jPopupMenu = new JPopupMenu();
		JCheckBoxMenuItem searchItem = new JCheckBoxMenuItem( "Suche" );
		JCheckBoxMenuItem filterItem = new JCheckBoxMenuItem( "Filter" );
		// The button group allows at most one of the two items to be checked at a time, and
		// neither starts out selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add( searchItem );
		buttonGroup.add( filterItem );
		jPopupMenu.add( searchItem );
		jPopupMenu.add( filterItem );

		autoCompleteField.setPopupMenu( jPopupMenu );
		autoCompleteField.setCallback( new PrintTextListener( this, autoCompleteField ) );

		add( autoCompleteField, "grow" );
		add( new JTextField(), "grow" );
	}

	public static void main( String[] args )
	{
		new PopupMenuDemo();
	}
}
