package solvato;

import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

/**
 * One page of the setup dialog. runTasks builds the page and runs the given tasks in the
 * background; the returned worker tells when they are done.
 */
public abstract class SettingsPanel extends JPanel {

    protected Logger logger = Logger.getLogger(getClass().getName());

    protected abstract void buildContent();

    public abstract void refresh();

    /**
     * Saves the page's values; true when a restart is needed for them.
     */
    public abstract boolean apply();

    public abstract void cancel();

    public abstract void restoreDefaults();

    public SwingWorker runTasks(final Runnable... tasks) {
        buildContent();
        SwingWorker worker = new SwingWorker() {
            protected Object doInBackground() {
                for (Runnable task : tasks) {
                    task.run();
                }
                return null;
            }
        };
        worker.execute();
        return worker;
    }
}
