package solvato;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Modal message and question dialogs of the windows.
 */
public class DialogUtils {

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message);
    }

    public static void showMessage(Component parent, String message, String title) {
        showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** The message is wrapped to lines of width pixels. */
    public static void showMessage(Frame parent, int width, String message, String title) {
        showMessage(parent, "<html><body style='width:" + width + "px'>" + message, title);
    }

    public static void showMessageDialog(Frame parent, int width, String message, String title) {
        showMessage(parent, width, message, title);
    }

    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }

    public static void showError(Component parent, String message, String title) {
        showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showInformation(Component parent, String message, String title) {
        showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Returns the JOptionPane answer, e.g. YES_OPTION (0). */
    public static int showConfirm(Component parent, String message, String title, int optionType, int messageType) {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
    }

    public static int showConfirmDialog(Component parent, String message, String title, int optionType) {
        return showConfirm(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);
    }
}
