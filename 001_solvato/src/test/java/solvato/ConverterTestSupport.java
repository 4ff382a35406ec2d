package solvato;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

/** The converter's tests: a fresh home folder for its preferences, and the message boxes it opens. */
final class ConverterTestSupport {

    private static File home;

    private ConverterTestSupport() {
    }

    /** Points user.home at a temp folder before the converter's preferences are first read. */
    static synchronized File home() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("mtc-home").toFile();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(home)));
            System.setProperty("user.home", home.getPath());
        }
        return home;
    }

    /** Waits for a shown message box and answers No (or closes it); returns its message. */
    static String closeMessageBox() throws Exception {
        return answerMessageBox(JOptionPane.NO_OPTION);
    }

    /** Waits for a shown message box and gives the answer; returns its message. */
    static String answerMessageBox(int answer) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? TestComponents.find((JDialog) w, JOptionPane.class) : null;
                if (pane != null) {
                    // Some boxes are shown from a worker thread: answering before their modal loop has
                    // started can leave that thread waiting for good.
                    Thread.sleep(300);
                    String message = String.valueOf(pane.getMessage());
                    TestComponents.onEdt(() -> pane.setValue(answer));
                    return message;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
