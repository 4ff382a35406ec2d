/*
 * Test panel that wraps itself in a JXLayer with a LabelLayerUI, so a fixed label is painted over
 * its contents. main adds the layer to the frame, not the panel, and that is what puts the layer
 * UI in the paint path. The button sends its clicks through LayerToggleListener to toggle.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.JXLabel;

public class LayerTestPanel extends BasePanel2 {
	private JButton toggleButton;
	private AbstractLayerUI layerUI;
	private JXLayer layer;

	public LayerTestPanel() {
		super();
		initComponents();
	}

	@Override
	protected void initComponents() {
		toggleButton = new JButton("change layer");
		toggleButton.addActionListener(new LayerToggleListener(this));
		add(toggleButton);

		JXLabel label = new JXLabel("Das ist ein Test-Label");
		// The label is never added to a container and so never laid out, so these bounds give it
		// its 100 by 50 size when LabelLayerUI paints it.
		label.setBounds(50, 50, 100, 50);

		layerUI = new LabelLayerUI(this, label);
		// layerUI must be set before this line, because getLayerUI hands it to the layer.
		layer = new JXLayer(this, getLayerUI());
	}

	final void toggle() {
	}

	public JButton getToggleButton() {
		return toggleButton;
	}

	public AbstractLayerUI getLayerUI() {
		return layerUI;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame(" ");
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(600, 400);
		frame.setLocationRelativeTo(null);
		frame.add(new LayerTestPanel().getLayer());
		frame.setVisible(true);
	}

	private JXLayer getLayer() {
		return layer;
	}
}
