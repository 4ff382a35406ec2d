/*
 * Shutdown hook registered by SplashScreen.initialize; when the JVM exits it sets the stored PID
 * to -1, replacing the process ID that showMainWindow saves.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

class PidResetTask implements Runnable {
    final SplashScreen splash;

    PidResetTask(SplashScreen splash) {
        this.splash = splash;
    }

    public void run() {
        // Reset the stored PID on shutdown
        SystemPreferences.getInstance().setPID(-1);
    }
}
