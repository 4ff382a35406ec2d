package solvato;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Holds the explorer panel that DemoFrameLauncher shows in its small frame; main starts it.
 */
public class ExplorerPanelHolder {

	private static ExplorerPanelHolder panel;

	public static synchronized ExplorerPanelHolder getPanel() {
		if (panel == null)
			panel = new ExplorerPanelHolder();
		return panel;
	}

	/** The explorer, built on first use, with its views loaded. */
	public JComponent getComponent() {
		ExplorerPanel explorer = ExplorerPanel.getInstance();
		if (explorer.getLayer() == null) {
			explorer.initialize();
			explorer.reloadViews();
		}
		return explorer.getLayer();
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new DemoFrameLauncher());
	}
}
