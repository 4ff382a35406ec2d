package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;

/**
 * Das Panel (wenn es denn verwendet wird) zeigt ein BusyLabel über allen
 * Elementen an, solange es beschäftigt ist.
 * 
 */
public abstract class BusyPanel extends JXPanel {

	private JXBusyLabel busyLabel;
	protected JXLayer layer;
	private JPanel glassPane;
	protected Logger log = Logger.getLogger(getClass().getName());

	protected abstract void loadData();

	public BusyPanel() {
		super();
		// The layer wraps this panel; the busy label appears over it only where getLayer() is
		// shown.
		layer = new JXLayer(this);
		// A single cell with at least 5 pixels of pushing gap on every side centres the busy
		// label.
		glassPane = new JPanel(new MigLayout("", "5:push[]5:push",
				"5:push[]5:push"));
		// Transparent, so the panel contents stay visible behind the label.
		glassPane.setOpaque(false);
		busyLabel = new JXBusyLabel();
		glassPane.add(busyLabel, "");
		layer.setGlassPane(glassPane);
	}

	public JXLayer getLayer() {
		return layer;
	}

	/**
	 * <b>aufrufen</b> stößt den SwingWorker direkt in einer eigenen Methode an.
	 * Dieser lädt selbst die Daten nach über loadData() und ruft anschließend
	 * den refreshView() und die übergebenen Runnables auf. Damit belasten wir
	 * nicht die EventQueue und der Benutzer kann parallel weiterarbeiten.
	 */
	public SwingWorker runInBackground(Runnable... callbacks) {
		setDoubleBuffered(true);
		// Busy is shown before the worker starts.
		setBusy(true);
		SwingWorker worker = new BusyPanelWorker(this, callbacks);
		worker.execute();
		return worker;
	}

	// ******* refresh methods ********

	public void setBusy(boolean on) {
		// The glass pane, and with it the label, is visible only while busy.
		busyLabel.setBusy(on);
		glassPane.setVisible(on);
	}

	public void setBusyColor(Color color) {
		busyLabel.setForeground(color);
	}

	public void setBusyText(String text) {
		busyLabel.setText(text);
	}

	protected void refreshView() {
		validate();
		repaint();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setEnabledRecursive(this, enabled);
	}

	public void setEnabledRecursive(Container node, boolean enabled) {
		for (Component child : node.getComponents()) {
			child.setEnabled(enabled);
			if (child instanceof Container) {
				setEnabledRecursive((Container) child, enabled);
			}
		}
	}

}
