package solvato;

import java.beans.PropertyChangeEvent;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Helpers shared by the converter's listeners.
 */
public class CommonUtils {

    /**
     * True for the event a SwingWorker sends when it has finished: its "state" becoming DONE. A
     * LoadingPanelWorker sends this right after its own "task_done".
     */
    public static boolean isDone(PropertyChangeEvent evt) {
        return "state".equals(evt.getPropertyName()) && evt.getNewValue() == SwingWorker.StateValue.DONE;
    }

    /** The converter's main window. */
    public static MainFrame2 getMainFrame() {
        return MainFrame2.getInstance();
    }

    public static MainFrame2 getMainWindow() {
        return MainFrame2.getInstance();
    }
}
