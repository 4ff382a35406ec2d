/*
 * Demo search panel on a dark background. It holds an AutoCompleteField that searches a read-only
 * text area, a clearable HudTextField with a Debug button, and below them the text area spanning
 * all three columns. The Debug button reaches clearText through DebugActionListener, which prints
 * the current text and empties the field. main picks the system look and feel, except on the Mac,
 * before building the panel, which creates and shows its own frame.
 */
package solvato;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class SearchPanel extends JPanel
{
	private JFrame frame = new JFrame( "test" );
	private HintTextField textField;

	public SearchPanel()
	{
		frame.setBounds( 0, 0, 800, 600 );
		frame.setLocationRelativeTo( null );
		buildLayout();
		frame.add( this );
		frame.setVisible( true );

	}

	private void buildLayout()
	{
		final BaseTextArea textArea = new DemoTextArea();
		textArea.getActionMap().remove( "find" );
		textArea.setEditable( false );

		setBackground( new Color( 0x333333 ) );
		final AutoCompleteField searchField = new AutoCompleteField();
		searchField.setPrompt( "Suche" );

		Vector<SearchScope> vector = new Vector<SearchScope>();
		searchField.setBackground( Color.blue );
		vector.add( new SearchScope( "All columns", 0 ) );
		vector.add( new SearchScope( "visible columns", 1 ) );

		JPopupMenu popup = new JPopupMenu();

		JCheckBoxMenuItem searchItem = new JCheckBoxMenuItem( "Suche" );
		JCheckBoxMenuItem filterItem = new JCheckBoxMenuItem( "Filter" );
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add( searchItem );
		buttonGroup.add( filterItem );
		popup.add( searchItem );
		popup.add( filterItem );
		searchItem.setSelected( true );

		searchField.setSearchTarget( textArea );
		searchField.installSearch();
		JButton debugButton = new JButton( "Debug" );
		debugButton.addActionListener( new DebugActionListener( this ) );
		textField = new HudTextField( this );
		textField.setText( "lalalal" );

		textField.setClearable( true );
		textField.setPrompt( "Suche" );

		// Three columns, the last two growing. The second row grows and holds the scroll pane,
		// which spans all columns.
		setLayout( new MigLayout( "flowx", "[][fill,grow][fill,grow]", "[][fill,grow]" ) );
		add( new JLabel( "Search" ), "cell 0 0" );
		add( searchField, "growx, cell 1 0" );
		add( textField, "growx, cell 2 0" );
		add( debugButton, "cell 2 0" );
		add( new JScrollPane( textArea ), "grow, cell 0 1, span 3 0" );
	}

	final void clearText()
	{
		System.out.println( "tf_s.getText() = " + textField.getText() );
		// The value is printed before clearing, so the text being discarded appears on standard
		// output.
		textField.setText( null );
	}

	public static void main( String[] args )
	{
		System.out.println( "System.getProperty(\"java.version\") = " + System.getProperty( "java.version" ) );
		try
		{
			// On the Mac the current look and feel is kept. Any failure while setting it is
			// printed, and the panel is built anyway.
			if ( !LookAndFeelUtil.isMac() )
			{
				UIManager.setLookAndFeel(
						UIManager.getSystemLookAndFeelClassName() );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		new SearchPanel();
	}
}
