package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

/**
 * Start of the converter: offers the error report of the last session when the user wants it,
 * then the splash screen runs the whole startup and shows the main window.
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
