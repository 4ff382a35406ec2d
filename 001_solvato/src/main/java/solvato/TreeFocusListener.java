/*
 * Focus listener that logs each event and puts red into the global Tree.selectionBackground
 * default on focus gain and green on focus loss. It then repaints the owner so renderers read the
 * new value.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

class TreeFocusListener implements FocusListener
{
	final TreePanel owner;

	TreeFocusListener( TreePanel treePanel )
	{
		this.owner = treePanel;
	}


	public void focusGained( FocusEvent e )
	{
		System.out.println( "e = " + e );
		UIManager.put( "Tree.selectionBackground", Color.red );
		owner.repaint();
	}

	public void focusLost( FocusEvent e )
	{
		System.out.println( "e = " + e );
		UIManager.put( "Tree.selectionBackground", Color.green );
		owner.repaint();
	}
}
