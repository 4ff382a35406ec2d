package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

/**
 * Panel, das seine Daten in einem separaten Thread lädt. Dabei wird das Laden in
 * einen SwingWorker ausgelagert, um die Anzeige zu entlasten.
 * 
 */
public abstract class LoadingPanel extends JXPanel {

	/**
	 * Loaded once and shared by all loading panels.
	 */
	public static Image loaderImage = new ImageIcon(LoadingPanel.class.
			getResource("/res/pics/stuff/ajax-loader.gif")).getImage();
	
	public boolean showLoader = true;
	public String loadingMessage = "Loading...";
	/**
	 * Starts busy, so the loader shows until the first load finishes.
	 */
	private boolean busy = true;

	Logger log = Logger.getLogger(getClass().getName());

	static {
		loaderImage.setAccelerationPriority(1.0f);
	}

	public LoadingPanel() {
		super();
		log = Logger.getLogger(getClass().getName());
	}	

	public boolean isBusy() {
		return busy;
	}

	public JPanel getPanel() {
		return this;
	}

	// ******* load methods ********
	/**
	 * <b>aufrufen</b> stößt den SwingWorker direkt in einer eigenen Methode an.
	 * Dieser lädt selbst die Daten nach über loadData() und ruft anschließend
	 * den refreshView() auf. Damit belasten wir nicht die EventQueue und der
	 * Benutzer kann parallel weiterarbeiten.
	 */
	public SwingWorker loadInBackground() {
		setDoubleBuffered(true);
		// Busy is set before the worker starts, so the dimmed view and loader appear before
		// loading begins.
		setBusy(true);
		SwingWorker worker = new LoadingPanelWorker(this);
		worker.execute();
		return worker;
	}

	/**
	 * <b>zum Implementieren</b> Methode, die die Daten nachlï¿½dt.
	 */
	protected abstract void loadData();

	// ******* refresh methods ********

	public void setBusy(boolean on) {
		busy = on;
		// Idle releases the shared image's cached resources and shows the contents at full
		// opacity. Busy dims them to half opacity.
		if (!on) {
			loaderImage.flush();
			this.setAlpha(1.0f);
		} else {
			this.setAlpha(0.5f);
		}
		repaint();
	}

	protected void refreshView() {
		validate();
		repaint();
	}

	@Override
	public void paint(Graphics graphics) {
		// Children are painted first, so the loader or message is drawn on top.
		super.paint(graphics);
		Graphics2D gx = (Graphics2D) graphics;
		if (busy) {
			if (showLoader && loaderImage != null) {
				// Halving with integers centres the image, e.g. width 300 and image width 32 give
				// x = 134.
				double x = getWidth() / 2 - loaderImage.getWidth(null) / 2;
				double y = getHeight() / 2 - loaderImage.getHeight(null) / 2;
				gx.translate(x, y);
				gx.drawImage(loaderImage, 0, 0, this);
				gx.translate(-x, -y);
			} else {
				// Text fallback for when the loader is switched off or no image is set.
				Rectangle2D r2d = gx.getFontMetrics().getStringBounds(
						loadingMessage, gx);
				double x = getWidth() / 2 - r2d.getWidth() / 2.0;
				double y = getHeight() / 2 - r2d.getHeight() / 2.0;
				gx.translate(x, y);
				gx.drawString(loadingMessage, 0, 0);
				gx.translate(-x, -y);
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The enabled state is pushed to every descendant, not just to direct children.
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
