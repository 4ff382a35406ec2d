/*
 * HintTextField that uses the HUD text field UI on the Mac and keeps the default UI elsewhere.
 */
package solvato;

import com.explodingpixels.macwidgets.plaf.HudTextFieldUI;

class HudTextField extends HintTextField
{
	final SearchPanel owner;

	HudTextField( SearchPanel searchPanel )
	{
		this.owner = searchPanel;
	}

	@Override
	public void updateUI()
	{
		if ( LookAndFeelUtil.isMac() )
		{
			setUI( new HudTextFieldUI() );
		}
		else
		{
			super.updateUI();
		}
	}
}
