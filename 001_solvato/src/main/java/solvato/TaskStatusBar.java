/*
 * Shows scan progress and the current location in a SwingX status bar. As an Observer notified by
 * a ScanStatus, update scales the fractional progress to the bar's value. It then picks the task
 * text and bar string from the scan state. Finally it shows the File passed as the argument as a
 * truncated path, or "No location" for any other argument.
 */
package solvato;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.JXStatusBar.Constraint;

/**
 *
 * A status bar with various segments.
 *
 */
public class TaskStatusBar extends JXStatusBar implements Observer
{
    public JLabel statusLabel;
    public JLabel infoLabel;
    public JLabel locationLabel;
    private ExplorerPanel mainWindow;

    private ScanProgressBar progressBar;

    private TextLabel taskText;
    private TextLabel locationText;

    /**
     * Constructor
     */
    public TaskStatusBar(ExplorerPanel mainWindow)
    {
        this.mainWindow = mainWindow;
        buildLayout();
    }

    /**
     * Build layout
     */
    private void buildLayout()
    {
        taskText = new TextLabel();
        taskText.setOpaque(false);

        locationText = new TextLabel();
        locationText.setOpaque(false);
        // locationLabel and locationText refer to the same component.
        locationLabel = locationText;

        statusLabel = new TextLabel();
        statusLabel.setOpaque(false);
        infoLabel = new TextLabel();
        infoLabel.setOpaque(false);

        progressBar = new ScanProgressBar();
        progressBar.setStringPainted(true);
        // The progress bar and task text get 160 px each, and the location text fills the
        // remaining width.
        add(progressBar, new Constraint(160));
        add(taskText, new Constraint(160));
        add(statusLabel);
        add(infoLabel);
        add(locationText, new Constraint(Constraint.ResizeBehavior.FILL));
    }

    public void update(Observable o, Object obj)
    {
        if (o instanceof ScanStatus)
        {
            ScanStatus status = (ScanStatus)o;
            // Scales progress to the bar's maximum and rounds half up; for example, with a maximum
            // of 100 and progress 0.456, 45.6 + 0.5 truncates to 46.
            final int newVal = (int)(progressBar.getMaximum() * status.getProgress() + 0.5);
            if (progressBar.getValue() != newVal)
            {
                progressBar.setValue(newVal);
            }

            switch (status.getState())
            {
                case NONE:
            taskText.setText("No task in progress");
            progressBar.setString(status.getTotal() + " files found");
                    break;
                case NEW:
            taskText.setText("Scanning for files…");
            progressBar.setString(status.getTotal() + " files found…");
            break;
                case TAGS:
            taskText.setText("Reading tags…");
            // newVal is shown with a percent sign, which equals a percentage only while the bar's
            // maximum is 100.
            progressBar.setString(newVal + "%");
                    break;
                case LENGTH:
            taskText.setText("Calculating exact length…");
            progressBar.setString(newVal + "%");
                    break;
                default:
            taskText.setText("Looking for changes…");
            progressBar.setString(status.getTotal() + " files found");
            }

        }


        // Runs on every notification, even one not from a ScanStatus; any non-File argument,
        // including null, resets the text to "No location".
        if (obj instanceof File)
        {
            locationText.setText(FileUtils3.getTruncatedPath((File)obj, locationText));
        }
        else
        {
            locationText.setText("No location");
        }
    }

}
