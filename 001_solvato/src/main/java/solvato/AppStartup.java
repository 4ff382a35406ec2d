package solvato;

/**
 * Start of the converter: the splash screen runs the whole startup and shows the main window.
 */
public class AppStartup {

    public static long startTime;

    public static void main(String[] args) {
        startTime = System.currentTimeMillis();
        SplashScreen.getInstance().buildSplash();
    }
}
