/*
 * Shows a bold title, a message and a bar that stays indeterminate, for work without progress
 * values. The worker listener is attached in the constructor, so start only executes the worker.
 * The panel opens no window itself: the caller places it in one, and DONE disposes whatever window
 * holds it at that moment.
 */
package solvato;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A panel with a title, a message and a busy bar that runs a worker; when the worker is done the
 * window holding the panel is closed.
 */
public class WaitingPanel extends JPanel implements PropertyChangeListener {

    private final SwingWorker worker;

    public WaitingPanel(SwingWorker worker, String title, String message) {
        super(new MigLayout("", "[300!]", "[][][]"));
        this.worker = worker;
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD));
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        add(titleLabel, "wrap");
        add(new JLabel(message), "wrap");
        add(progressBar, "growx");
        worker.addPropertyChangeListener(this);
    }

    public void start() {
        worker.execute();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
            // If the panel has no window yet, or no longer has one, DONE does nothing.
            Window window = SwingUtilities.getWindowAncestor(this);
            if (window != null) {
                window.dispose();
            }
        }
    }
}
