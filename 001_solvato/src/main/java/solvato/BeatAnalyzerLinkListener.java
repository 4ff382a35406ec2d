/*
 * Opens the product web site when the label it is attached to is clicked, through the main panel
 * that owns the logo panel.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BeatAnalyzerLinkListener extends MouseAdapter {
	final LogoPanel panel;
	BeatAnalyzerLinkListener (LogoPanel panel) {
		super();
		this.panel = panel;
	}
	@Override
	public void mouseClicked (MouseEvent event) {
		panel.owner.openMediaTypeConverterSite();
	}

}
