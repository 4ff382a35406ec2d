/*
 * Item listener that passes the toggle's selected state to GlassPaneDemo.setAnimating on every
 * change, so selecting starts the animation and deselecting stops it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleItemListener implements ItemListener
{
	final ExpandToggle checkBox;
	final GlassPaneDemo owner;

	ToggleItemListener( GlassPaneDemo glassPaneDemo, ExpandToggle selectionButton )
	{
		this.owner = glassPaneDemo;
		this.checkBox = selectionButton;
	}

	public void itemStateChanged( ItemEvent e )
	{
		owner.setAnimating( checkBox.isSelected() );
	}
}
