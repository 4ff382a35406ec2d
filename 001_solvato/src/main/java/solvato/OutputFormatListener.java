/*
 * Saves the combo's selected index to preferences when a format is chosen. The DESELECTED event
 * fired for the old item is ignored, so each change is stored once.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OutputFormatListener implements ItemListener {
	final MainPanel2 panel2;

	OutputFormatListener(MainPanel2 panel2) {
		this.panel2 = panel2;
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getStateChange() == ItemEvent.SELECTED)
			panel2.preferences.setOutputFormatIndex(panel2.outputFormatCombo.getSelectedIndex());
	}
}
