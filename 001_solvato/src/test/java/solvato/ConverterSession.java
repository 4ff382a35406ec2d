/*
 * Runs in a separate JVM as the main class of the installed jar and reports each check as an OK or
 * FAILED line on standard output, ending the process with status 2 at the first failure. A
 * FutureTask on its own thread watches for the start-up's message box and answers No while
 * AppStartup.main runs on the main thread, and the box's text is compared once that call returns.
 * The session then inspects the splash and main window, calls the application-menu hooks, converts
 * two tracks through the explorer and the Convert button, and finally posts Quit, whose exit
 * status and saved preferences the calling test checks.
 */
package solvato;

import com.solvato.mediatypeconverter.gui.PreferencesDialog;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.roydesign.mac.MRJAdapter;

/**
 * Main class of the installed copy that ConverterSessionTest starts: runs the converter's start
 * (declining the offered error report), looks at the main window, then uses the application menu hooks (About, Preferences, Quit).
 */
public class ConverterSession {

    /**
     * Stopping the whole process on a failed check gives the parent test a non-zero exit, and the
     * output so far names the step that failed.
     */
    private static void check(boolean ok, String what) {
        System.out.println((ok ? "OK " : "FAILED ") + what);
        if (!ok) {
            System.exit(2);
        }
    }

    /**
     * Matches on the end of the icon's description, which for an ImageIcon loaded from a URL holds
     * its location; String.valueOf turns a null description into the text null instead of
     * throwing.
     */
    private static boolean showsImage(Container root, String image) {
        for (JLabel c : TestComponents.all(root, JLabel.class)) {
            if (c.isShowing() && c.getIcon() instanceof ImageIcon
                    && String.valueOf(((ImageIcon) c.getIcon()).getDescription()).endsWith(image)) {
                return true;
            }
        }
        return false;
    }

    /** The middle of the splash's bar shows as the bar alone paints it. */
    private static boolean paintsItsBar(SplashScreen splash) throws Exception {
        JProgressBar bar = TestComponents.find(splash, JProgressBar.class);
        BufferedImage all = new BufferedImage(splash.getWidth(), splash.getHeight(), BufferedImage.TYPE_INT_RGB);
        BufferedImage alone = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Both paints run in one event-thread task, so the splash and the bar are drawn from the
        // same state.
        SwingUtilities.invokeAndWait(() -> {
            splash.paint(all.getGraphics());
            bar.paint(alone.getGraphics());
        });
        // For a bar 200 wide and 20 high at (10, 150), splash pixel (110, 160) is compared with
        // bar pixel (100, 10); the splash image is offset by the bar's position, the bar image is
        // not.
        int x = bar.getWidth() / 2, y = bar.getHeight() / 2;
        return all.getRGB(bar.getX() + x, bar.getY() + y) == alone.getRGB(x, y);
    }

    public static void main(String[] args) throws Exception {
        // The watcher runs on its own thread so it can answer the box while AppStartup.main is
        // still running; offer.get() then yields the box's message, or null if none showed within
        // closeMessageBox's wait.
        FutureTask<String> offer = new FutureTask<String>(ConverterTestSupport::closeMessageBox);
        new Thread(offer).start();
        AppStartup.main(args);
        check(ComponentStyler.getInstance().getText("debug/debugdialog/message").equals(offer.get()), "last session's log offered");
        MainFrame2 frame = MainFrame2.getInstance();
        check(TestComponents.find(SplashScreen.getInstance(), JProgressBar.class).getUI() instanceof ImageProgressBarUI, "splash bar kept its images");
        check(frame.isShowing() && !SplashScreen.getInstance().getFrame().isShowing(), "main window shown, splash gone");
        check(SplashScreen.getInstance().isDemo() && showsImage(frame, "demoversion_en.png"), "demo badge");
        check(paintsItsBar(SplashScreen.getInstance()), "splash paints its bar");

        // the way MainFrame2 reaches the hooks on a Mac
        Class.forName("solvato.iA").getConstructor(MainFrame2.class).newInstance(frame);
        // invokeAndWait lets each menu call finish on the event thread before its showing check
        // runs.
        SwingUtilities.invokeAndWait(() -> MRJAdapter.applicationMenu("preferences"));
        check(PreferencesDialog.getInstance().isShowing(), "preferences");
        SwingUtilities.invokeAndWait(() -> MRJAdapter.applicationMenu("about"));
        check(SplashScreen.getInstance().getFrame().isShowing(), "about");
        // the tracks of a folder selected in the explorer, converted to AIFF by the Convert button
        File folder = new File(args[0]);
        ExplorerPanel explorer = frame.getMainPanel().getExplorer();
        SwingUtilities.invokeAndWait(() -> explorer.showPathInTree(folder));
        // Polls up to 100 times at 100 ms, about ten seconds, until the file table lists the
        // folder's two tracks, before selecting them.
        for (int i = 0; i < 100 && explorer.getFileTable().getRowCount() != 2; i++) Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> {
            // Index 1 of the output format box is the choice whose conversion is waited for below
            // as a.aif and b.aif; the parent test later expects 1 stored as output_format.
            frame.getMainPanel().getStatusBar().getOutputFormatCombo().setSelectedIndex(1);
            explorer.getFileTable().selectAll();
            TestComponents.find(frame, ConvertButton.class).doClick();
        });
        // Same ten-second polling, now for both converted files, since the Convert click returns
        // before the conversion ends.
        for (int i = 0; i < 100 && !(new File(folder, "a.aif").isFile() && new File(folder, "b.aif").isFile()); i++) Thread.sleep(100);
        check(new File(folder, "a.aif").isFile() && new File(folder, "b.aif").isFile(), "selected tracks converted");
        // invokeLater so main returns at once; the parent test then waits for the process to end
        // and reads its exit code.
        SwingUtilities.invokeLater(() -> MRJAdapter.applicationMenu("quit"));
    }
}
