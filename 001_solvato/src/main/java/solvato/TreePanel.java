/*
 * Demo panel with a striped, styled tree above a hint text field, shown in its own frame. The tree
 * renders through SelectionTreeCellRenderer, and a TreeFocusListener switches its selection color
 * with focus. main limits Quaqua to a set of component UIs and sets its tab properties. It then
 * installs Quaqua on the Mac or the system look and feel elsewhere, and builds the panel.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class TreePanel extends JPanel
{
	private DemoFrame frame = new DemoFrame( "Test" );
	private StripedTree tree;

	public TreePanel()
	{
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.add( this );
		tree = new StyledTree( this );
		tree.addFocusListener( new TreeFocusListener( this ) );
		ForegroundTreeCellRenderer renderer = new ForegroundTreeCellRenderer( this );
		tree.setCellRenderer( new SelectionTreeCellRenderer( this ) );
		tree.setShowsRootHandles( false );
		HintTextField hintTextField = new HintTextField( "lalalal" );
		setLayout( new MigLayout( "fill", "[]", "[][]" ) );
		add( new JScrollPane( tree ), "grow" );
		add( hintTextField, "newline, growx" );
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
	}

	public static void main( String[] args )
	{
		Set<String> uiSet = new HashSet<String>();
		uiSet.add( "ColorChooser" );
		uiSet.add( "FileChooser" );
		uiSet.add( "Component" );
		uiSet.add( "Browser" );
		uiSet.add( "SplitPane" );
		uiSet.add( "ComboBox" );
		uiSet.add( "Button" );
		// The UI set and the Quaqua properties are put in place ahead of the setLookAndFeel call
		// below, which installs Quaqua.
		QuaquaManager.setIncludedUIs( uiSet );

		System.setProperty( "Quaqua.tabLayoutPolicy", "auto" );
		System.setProperty( "Quaqua.TabbedPane.contentBorderPainted", "false" );
		System.setProperty( "Quaqua.TabbedPane.shortenTabs", "false" );

		// A look-and-feel failure is printed, and the panel is still built with whatever look and
		// feel is active.
		try
		{
			if ( LookAndFeelUtil.isMac() )
			{
				UIManager.setLookAndFeel( "ch.randelshofer.quaqua.QuaquaLookAndFeel" );
			}
			else
			{
				UIManager.setLookAndFeel(
						UIManager.getSystemLookAndFeelClassName() );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		TreePanel treePanel = new TreePanel();
	}
}
