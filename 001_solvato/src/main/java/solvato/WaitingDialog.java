/*
 * Runs a SwingWorker behind a modal wait dialog. Build the dialog, pass the worker to setWorker,
 * which registers the dialog as its listener, then call start; calling start first throws a
 * NullPointerException. SwingWorker delivers property events on the event thread. Progress values
 * only show once the bar is no longer indeterminate. DONE fills the bar but leaves closing to the
 * user or the caller.
 */
package solvato;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A modal dialog with a message and a progress bar that runs a worker: start executes the worker
 * and shows the dialog; the bar follows the worker's progress and is full once it is done.
 */
public class WaitingDialog extends JDialog implements PropertyChangeListener {

    private final JLabel messageLabel;
    /**
     * The range 0 to 100 matches the values SwingWorker allows for its progress property, so they
     * are set without scaling.
     */
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private SwingWorker worker;

    public WaitingDialog(Frame owner, String title, String message) {
        super(owner, title, true);
        messageLabel = new JLabel(message);
        progressBar.setIndeterminate(true);
        JPanel content = new JPanel(new MigLayout("", "[300!]", "[][]"));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(messageLabel, "wrap");
        content.add(progressBar, "growx");
        setContentPane(content);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // pack must run before setLocationRelativeTo, which centres the dialog by its current
        // size.
        pack();
        setLocationRelativeTo(owner);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    public void setWorker(SwingWorker worker) {
        this.worker = worker;
        worker.addPropertyChangeListener(this);
    }

    public void start() {
        // execute has to come first: on a modal dialog, setVisible(true) does not return until the
        // dialog closes.
        worker.execute();
        setVisible(true);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            progressBar.setValue((Integer) evt.getNewValue());
        } else if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
            progressBar.setIndeterminate(false);
            progressBar.setValue(progressBar.getMaximum());
        }
    }
}
