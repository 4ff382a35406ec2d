package solvato;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.jdesktop.swingx.util.OS;

/**
 * Questions about the operating system and the installed look and feel.
 */
public final class LookAndFeelUtil {

    private LookAndFeelUtil() {
    }

    public static boolean isMac() {
        return OS.isMacOSX();
    }

    /** True for the Aqua look and feel (and look and feels that stand for it). */
    public static boolean isMacLookAndFeel() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        return laf != null && "Aqua".equals(laf.getID());
    }

    public static boolean isSystemLookAndFeel() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        return laf != null && laf.getClass().getName().equals(UIManager.getSystemLookAndFeelClassName());
    }

    /** True for a look and feel that is neither the system nor the cross-platform one. */
    public static boolean isCustomLookAndFeel() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        return laf != null && !isSystemLookAndFeel()
                && !laf.getClass().getName().equals(UIManager.getCrossPlatformLookAndFeelClassName());
    }
}
