/*
 * Fixed sound source with the display title "Drums" and the lookup key "drums", which
 * ToggleGroupPanel selects by.
 */
package solvato;

class DrumsSource implements SoundSource
{
	final ToggleGroupPanel owner;

	DrumsSource( ToggleGroupPanel toggleGroupPanel )
	{
		this.owner = toggleGroupPanel;
	}


	public String getTitle()
	{
		return "Drums";
	}

	public String getKey()
	{
		return "drums";
	}
}
