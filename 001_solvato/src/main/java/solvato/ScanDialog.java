/*
 * Builds a non-modal dialog showing the folder path, two counters and a Cancel button, with its
 * texts looked up by key in ComponentStyler. Cancel only sets a flag and neither stops work nor
 * closes the dialog, so a scan stops only if it polls getCancelled.
 */
package solvato;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows how many folders a FolderScanWorker has scanned and how many media files it has found;
 * Cancel asks the scan to stop.
 */
public class ScanDialog extends JDialog {

    private final ComponentStyler texts = ComponentStyler.getInstance();
    private final JLabel dirsLabel = new JLabel();
    private final JLabel filesLabel = new JLabel();
    /**
     * Volatile, so a thread other than the event thread that reads getCancelled sees the flag set
     * by the button.
     */
    private volatile boolean cancelled;

    public ScanDialog(JFrame owner, File folder) {
        // The super call runs before field initializers, so the texts field is still null here and
        // the instance is fetched directly.
        super(owner, ComponentStyler.getInstance().getText("converter/scandialog/title"), false);
        JButton cancelButton = new JButton(texts.getText("converter/jbutton[@id='cancel']"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelled = true;
            }
        });
        // Zero rows with one column stacks the four components in equal-height rows.
        JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // A null folder gives an empty line instead of an exception.
        panel.add(new JLabel(folder == null ? "" : folder.getAbsolutePath()));
        panel.add(dirsLabel);
        panel.add(filesLabel);
        panel.add(cancelButton);
        add(panel);
        // Fills both counter labels before the first update arrives.
        setDirsScanned(0);
        setFilesFound(0);
        setSize(400, 160);
        setLocationRelativeTo(owner);
    }

    /**
     * Shows the looked-up text, a space and the count, e.g. a count of 12 ends the label with "
     * 12".
     */
    public void setDirsScanned(int count) {
        dirsLabel.setText(texts.getText("converter/scandialog/dirs_scanned") + " " + count);
    }

    public void setFilesFound(int count) {
        filesLabel.setText(texts.getText("converter/scandialog/files_found") + " " + count);
    }

    public boolean getCancelled() {
        return cancelled;
    }
}
