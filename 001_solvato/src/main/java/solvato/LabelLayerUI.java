/*
 * Paints the decorated component as usual, then paints the held JXLabel on top with the same
 * graphics, and prints the label on every paint.
 */
package solvato;

import java.awt.Graphics2D;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.JXLabel;

class LabelLayerUI extends AbstractLayerUI {
	final JXLabel label;
	final LayerTestPanel panel;

	LabelLayerUI(LayerTestPanel panel, JXLabel label) {
		super();
		this.panel = panel;
		this.label = label;
	}

	@Override
	protected void paintLayer(Graphics2D g2, JXLayer layer) {
		super.paintLayer(g2, layer);
		System.out.println("label = " + label);
		label.paint(g2);
	}
}
