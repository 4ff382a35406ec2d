package solvato;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress of a conversion: the file being converted with its own bar (0 to 100, set by the
 * engine), and the number of files done. Cancel sets the flag the engine reads, and the dialog
 * closes when all files are done or cancelled.
 */
public class ConverterProgressDialog extends JDialog {

    private final JLabel fileLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JProgressBar totalBar;
    private final IntBuffer cancelFlag = IntBuffer.allocate(1);
    private final int total;

    public ConverterProgressDialog(Frame owner, int total) {
        super(owner, ComponentStyler.getInstance().getText("converter/progressdialog/title"), false);
        this.total = total;
        totalBar = new JProgressBar(0, total);
        totalBar.setStringPainted(true);
        totalBar.setString("0 / " + total);
        JButton cancelButton = new JButton(ComponentStyler.getInstance().getText("converter/jbutton[@id='cancel']"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelFlag.put(0, 1);
                dispose();
            }
        });
        JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fileLabel);
        panel.add(progressBar);
        panel.add(totalBar);
        panel.add(cancelButton);
        add(panel);
        setSize(420, 170);
        setLocationRelativeTo(owner);
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public IntBuffer getCancelFlag() {
        return cancelFlag;
    }

    public boolean isCancelled() {
        return cancelFlag.get(0) != 0;
    }

    public void showCurrentFile(AudioTrack track) {
        fileLabel.setText(track.getFileName());
        progressBar.setValue(0);
    }

    /**
     * files is the number of files done so far; at the total the dialog closes.
     */
    public void updateProgress(int files) {
        totalBar.setValue(files);
        totalBar.setString(files + " / " + total);
        if (files >= total) {
            dispose();
        }
    }
}
