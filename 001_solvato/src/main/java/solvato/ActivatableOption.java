package solvato;

/**
 * A Track with an on/off flag; new instances start active.
 */
public class ActivatableOption extends Track {
	private boolean active = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
