/*
 * Opens an 800 by 600 test window whose content is this panel, with a GlossPainter background and
 * a border from Borders. It holds one collapsible pane with a single check box, joined to a
 * NodeExpansionHandler through setCollapsiblePane, and shows it expanded.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.GlossPainter;

public class GlossTestPanel extends JXPanel {
	private DemoFrame frame;

	public GlossTestPanel() {
		frame = new DemoFrame("Test");
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// buildUi runs before the panel is added and the frame is shown, so the content exists at
		// the first layout.
		buildUi();
		frame.add(this);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

	}

	public void buildUi() {
		NodeExpansionHandler handler = new NodeExpansionHandler();
		handler.setBackgroundPainter(null);
		handler.setOpaque(false);
		setBackgroundPainter(new GlossPainter());
		setBorder(Borders.createBorder(this));

		CollapsiblePane pane = new CollapsiblePane(handler);
		pane.setLayout(new MigLayout("debug", "[]", "[]"));
		pane.add(new JCheckBox("Test"), "");
		handler.setCollapsiblePane(pane);

		add(handler);

		pane.setOpaque(false);
		pane.setCollapsed(false);
	}

	public static void main(String[] args) {
		new GlossTestPanel();
	}
}
