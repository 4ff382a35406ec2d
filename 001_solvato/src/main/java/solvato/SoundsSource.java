/*
 * Fixed sound source with the display title "Sounds" and the lookup key "sounds".
 */
package solvato;

class SoundsSource implements SoundSource
{
	final ToggleGroupPanel owner;

	SoundsSource( ToggleGroupPanel toggleGroupPanel )
	{
		this.owner = toggleGroupPanel;
	}
	public String getTitle()
	{
		return "Sounds";
	}

	public String getKey()
	{
		return "sounds";
	}
}
