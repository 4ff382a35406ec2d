/*
 * Stand-in for Quaqua's JSheet (ch.randelshofer.quaqua.JSheet), which no registry serves. A sheet
 * here is a dialog, modal to its owner's document, shown over the owner frame; on macOS the
 * runtime draws it as a sheet.
 */
package ch.randelshofer.quaqua;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class JSheet extends JDialog {

    public JSheet(Frame owner) {
        super(owner, ModalityType.DOCUMENT_MODAL);
        getRootPane().putClientProperty("apple.awt.documentModalSheet", Boolean.TRUE);
    }

    /** Shows the message in a modal information dialog over the parent. */
    public static void showMessageSheet(Component parentComponent, Object message) {
        JOptionPane.showMessageDialog(parentComponent, message);
    }
}
