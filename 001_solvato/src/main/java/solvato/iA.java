/*
 * Connects the Mac application menu's Quit, About and Preferences actions to listeners that call
 * back into the given main frame, and enables the frame's fullscreen mode.
 */
package solvato;

import com.apple.eawt.FullScreenUtilities;

import net.roydesign.mac.MRJAdapter;

public class iA {
    private MainFrame2 mainFrame;
    public iA(MainFrame2 window) {
        mainFrame = window;
		MRJAdapter.addQuitApplicationListener(new MacQuitListener(this, mainFrame));
		MRJAdapter.addAboutListener(new MacAboutListener(this));
		MRJAdapter.addPreferencesListener(new MacPreferencesListener(this, mainFrame));
        FullScreenUtilities.setWindowCanFullScreen(mainFrame, true);
    }
}
