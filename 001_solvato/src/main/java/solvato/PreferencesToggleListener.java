/*
 * Shows the preferences dialog when the toggle is selected and hides it when it is deselected,
 * since both state changes reach this listener.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PreferencesToggleListener implements ItemListener {
	final MainPanel2 panel2;

	PreferencesToggleListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		panel2.showPreferences(panel2.expandToggle.isSelected());
	}
}
