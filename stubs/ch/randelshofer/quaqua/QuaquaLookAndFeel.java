/*
 * Stand-in for the Quaqua look and feel (ch.randelshofer.quaqua.QuaquaLookAndFeel), which no
 * registry serves. It has none of Quaqua's own UI delegates and falls back to the system look and
 * feel, to which it hands every call; it only adds "OptionPane.css" (empty, no extra styles).
 */
package ch.randelshofer.quaqua;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class QuaquaLookAndFeel extends LookAndFeel {

    private final LookAndFeel system;

    public QuaquaLookAndFeel() {
        try {
            system = (LookAndFeel) Class.forName(UIManager.getSystemLookAndFeelClassName())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public UIDefaults getDefaults() {
        UIDefaults defaults = system.getDefaults();
        defaults.put("OptionPane.css", "");
        return defaults;
    }

    @Override
    public void initialize() {
        system.initialize();
    }

    @Override
    public void uninitialize() {
        system.uninitialize();
    }

    @Override
    public String getName() {
        return system.getName();
    }

    @Override
    public String getID() {
        return system.getID();
    }

    @Override
    public String getDescription() {
        return "Quaqua stand-in over " + system.getDescription();
    }

    @Override
    public boolean isNativeLookAndFeel() {
        return system.isNativeLookAndFeel();
    }

    @Override
    public boolean isSupportedLookAndFeel() {
        return system.isSupportedLookAndFeel();
    }

    @Override
    public boolean getSupportsWindowDecorations() {
        return system.getSupportsWindowDecorations();
    }
}
