package solvato;

/**
 * An option with an on/off flag; new instances start active.
 */
public class ActivatableOption {
	private boolean active = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
