/*
 * Demo of a JXMultiSplitPane holding three trees, with leaf1 on the left of a horizontal root
 * split. To its right is a vertical sub split with leaf2 above leaf3. Show and hide buttons toggle
 * leaf2 and leaf3 through listeners that use the package-visible splitPane, and a Test button
 * revalidates it. restoreLayout reinstalls the saved root model when needsReset is set. The
 * constructor builds and shows its own frame.
 */
package solvato;

import com.solvato.gui.swingx.multiplitpane.UMSplit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.Split;

public class MultiSplitPanel extends JPanel
{
	JXMultiSplitPane splitPane;
	private JFrame frame;
	private String title;
	/**
	 * Package-visible flag read and cleared by restoreLayout; while it is false that method does
	 * nothing.
	 */
	boolean needsReset = false;
	/**
	 * Root of the model built in the constructor, kept so restoreLayout can put the same tree
	 * back.
	 */
	private MultiSplitLayout.Split rootSplit;


	public MultiSplitPanel()
	{
		splitPane = new JXMultiSplitPane();
		MultiSplitLayout multiSplitLayout = splitPane.getMultiSplitLayout();
		multiSplitLayout.setLayoutMode( MultiSplitLayout.DEFAULT_LAYOUT );
		SplitPaneLayout layout = new SplitPaneLayout();
		splitPane.setLayout( layout );


		rootSplit = new UMSplit( splitPane.getMultiSplitLayout() );
		rootSplit.setWeight( 0.0 );
		rootSplit.setName( "mainSplit" );
		rootSplit.setRowLayout( true );
		Leaf leftLeaf = new Leaf( "leaf1" );
		// Weights share extra space among siblings. In the root row leaf1 takes 0.2 and subSplit
		// 0, and in the sub column leaf2 takes 0 and leaf3 takes 0.8.
		leftLeaf.setWeight( 0.2 );
		Leaf rightLeaf = new Leaf( "leaf2" );
		rightLeaf.setWeight( 0.0 );
		Leaf mainLeaf = new Leaf( "leaf3" );
		mainLeaf.setWeight( 0.8 );
		Divider firstDivider = new Divider();
		Divider secondDivider = new Divider();

		Split subSplit = new UMSplit( splitPane.getMultiSplitLayout() );
		subSplit.setWeight( 0.0 );
		subSplit.setParent( rootSplit );
		subSplit.setName( "subSplit" );
		subSplit.setRowLayout( false );
		subSplit.setChildren( rightLeaf, secondDivider, mainLeaf );
		rootSplit.setChildren( leftLeaf, firstDivider, subSplit );

		splitPane.setModel( rootSplit );

		JTree leftTree = new JTree();


		JButton hideButton = new JButton( "hide left right" );
		hideButton.addActionListener( new HideLeavesListener( this, rightLeaf, mainLeaf ) );
		JButton showButton = new JButton( "show left right" );
		showButton.addActionListener( new ShowLeavesListener( this, rightLeaf, mainLeaf ) );
		JButton testButton = new JButton( "Test" );
		testButton.addActionListener( new RevalidateListener( this ) );

		JTree mainTree = new JTree();

		// The constraint strings must match the leaf names given above, because the layout places
		// each component by the name of its leaf.
		splitPane.add( new JScrollPane( leftTree ), "leaf1" );
		splitPane.add( new JTree(), "leaf2" );
		splitPane.add( new JScrollPane( mainTree ), "leaf3" );
		// Row 0 holds the three buttons side by side in one cell, and row 1 grows to give the
		// split pane the remaining height.
		setLayout( new MigLayout( "insets 0 0 0 0", "[fill,grow]", "[][grow,fill]" ) );
		add( showButton, "cell 0 0" );
		add( hideButton, "cell 0 0" );
		add( testButton, "cell 0 0" );

		add( splitPane, "grow, cell 0 1" );

		splitPane.addComponentListener( new SplitPaneResizeListener(this) );

		frame = new JFrame( "TestJXMultiSplitPane" );
		frame.setSize( 800, 600 );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.add( this );
		frame.setLocationRelativeTo( null );
		frame.setVisible( true );
		splitPane.revalidate();
		splitPane.addComponentListener( new SplitPaneLayoutListener(this) );
	}

	void restoreLayout()
	{
		Split modelRoot = (Split) splitPane.getMultiSplitLayout().getModel();
		if ( needsReset )
		{
			// With no current model nothing is replaced, and needsReset stays true so a later call
			// can try again.
			if ( modelRoot == null ) return;
			splitPane.setModel( rootSplit );
			splitPane.getLayout();
			splitPane.getMultiSplitLayout().setLayoutMode( MultiSplitLayout.DEFAULT_LAYOUT );
			splitPane.revalidate();

			splitPane.getLayout();


			needsReset = false;
		}
	}

	private void doNothing()
	{
	}

	public static void main( String[] args )
	{
		new MultiSplitPanel();
	}
}
