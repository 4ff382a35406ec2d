/*
 * Keeps the panel's expand toggle in step with the preferences dialog. An "opened" property change
 * expands the toggle, "closed" collapses it, and any other property name is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DialogStateListener implements PropertyChangeListener {
	final MainPanel2 panel2;

	DialogStateListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getPropertyName().equals("opened"))
			panel2.expandToggle.setExpanded(true, true);
		else if (propertyChangeEvent.getPropertyName().equals("closed"))
			panel2.expandToggle.setExpanded(false, true);
	}
}
