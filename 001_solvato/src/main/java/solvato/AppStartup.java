package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

/**
 * Start of the converter: the splash screen runs the whole startup and shows the main window.
 * Before that, when the preferences ask for it, the last session's log is offered as an error
 * report (the splash's logging set-up moves that log aside).
 */
public class AppStartup {

    public static long startTime;

    public static void main(String[] args) {
        startTime = System.currentTimeMillis();
        if (SystemPreferences.getInstance().isShowErrorReportDialog()) {
            BugReporter.getInstance().showDebugDialogIfException();
        }
        SplashScreen.getInstance().buildSplash();
    }
}
