/*
 * Demo window with a header and two buttons: one shows a wrapped message as a sheet attached to
 * the frame, the other opens a waiting dialog that runs a three-second background sleep and then
 * reports that it is done. showWaitingPanel instead wraps a sleep worker in a waiting panel and
 * shows it in a sheet on Mac or in a dialog elsewhere.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;
import ch.randelshofer.quaqua.QuaquaLookAndFeel;
import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class SheetDemo extends JPanel {
    
    private DemoFrame frame;

    public static void main(String[] args) {
             
        try {
            Set uis = new HashSet();
            uis.add("ColorChooser");
            uis.add("Sheet");
            // Apply Quaqua to the listed Swing components only
            QuaquaManager.setIncludedUIs(uis);
            // A failure only prints the stack trace, and the demo still opens with the default
            // look and feel.
            UIManager.setLookAndFeel(new QuaquaLookAndFeel());
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        new SheetDemo();
        
        
    }

    public SheetDemo() {

        frame = new DemoFrame("Test");
        // This client property asks the Mac look for a smaller title bar on the frame.
        frame.getRootPane().putClientProperty("apple.awt.smallTitleBar", "true");

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        layoutComponents();

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void layoutComponents() {

        HeaderPanel header = new HeaderPanel(frame);

        // A single filling cell holds this panel, while the header is docked to the north at a
        // fixed 80 pixels high.
        frame.getContentPane().setLayout(new MigLayout("", "[fill,grow]", "[fill,grow]"));
        frame.getContentPane().add(header, "dock north, h 80!");
        frame.getContentPane().add(this, "grow");

        this.setBackground(Color.white);

        JButton sheetButton = new JButton("Test");
        sheetButton.addActionListener(new ShowSheetAction(this));

        final JButton taskButton = new JButton("Test2");
        taskButton.addActionListener(new RunTaskAction(this));

        // The push gaps center both buttons together in one row.
        setLayout(new MigLayout("", "push[]push", "push[]push"));
        add(sheetButton, "");
        add(taskButton, "");
    }

    final void showSheet() {
        // The div's fixed 300-pixel width makes the HTML renderer wrap the long text; the look's
        // OptionPane.css string is placed ahead of it.
        String textWithHtml = String.format("<html>%s<div style=\"width: 300px;\">%s</div></html>", UIManager.getString("OptionPane.css"), "This is a really long message so it's neccessary to wrap the lines automatically. This is done by HTML");
        JSheet.showMessageSheet(frame, textWithHtml);
    }

    public void showWaitingDialog() {

        final WaitingDialog dialog = new WaitingDialog(null, "Waiting..", "Calculating...");
        dialog.setIndeterminate(false);
        // The worker is handed over before start, and its done callback replaces the dialog's
        // message once the sleep ends.
        dialog.setWorker(new SleepTask(this, dialog));
        dialog.start();


    }

    public void showWaitingPanel() {
        
        final SleepWorker worker = new SleepWorker(this);
        final WaitingPanel waitingPanel = new WaitingPanel(worker, "Waiting..", "Calculating...");
        waitingPanel.start();
        
        JDialog dlg = null;
        // On Mac the panel goes into a sheet attached to the frame, elsewhere into an ordinary
        // dialog owned by the frame.
        if (LookAndFeelUtil.isMac()) {
            dlg = new JSheet(frame);
        } else {
            dlg = new JDialog(frame);
        }
        dlg.add(waitingPanel);
        dlg.pack();
        // Null centers the dialog on the screen rather than over the frame.
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
    }

}
