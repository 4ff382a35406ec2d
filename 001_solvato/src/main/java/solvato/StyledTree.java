/*
 * Striped tree that, on each UI update, turns striping on and sets white text and a fixed
 * selection foreground before the default UI update runs.
 */
package solvato;

import java.awt.Color;

class StyledTree extends StripedTree
{
	final TreePanel owner;

	StyledTree( TreePanel treePanel )
	{
		this.owner = treePanel;
	}

	@Override
	public void updateUI()
	{
		setStriped( true );
		setForeground( Color.white );
		setSelectionForeground( new Color( 0x660000 ) );
		super.updateUI();
	}
}
