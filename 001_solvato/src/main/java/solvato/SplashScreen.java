/*
 * Startup splash panel, a singleton hosted in an undecorated DemoFrame, that runs the
 * application's startup steps and reports them on a progress bar. buildSplash must be called
 * first: it lays out the panel, shows the frame and calls initialize. initialize configures
 * logging, loads preferences and locale, registers the PID shutdown hook, applies the theme and
 * checks activation, and initAudio then starts the audio engine and builds MainFrame2.
 * showMainWindow stores the startup time and process ID, shows the main window and disposes the
 * splash. The demo flag, set by the activation check, chooses the background image, the title
 * suffix and whether licence details are painted.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXPanel;

/**
 * This splash screen shows a background image and a progress bar. During the single steps of loading the app,
 * the progress bar is updated. After loading it disposes itself.
 */
public class SplashScreen extends JXPanel {

    public static String initTag = "app.init";
    // Singleton
    private static SplashScreen instance = null;
    // Time when the splash screen was created
    private static long startTime;
    // Version and environment information
    private String versionText = "corrupt";
    private String javaText = "Java: " + System.getProperty("java.version");
    private String audioEngineText = "";
    private String versionInfo = "Version: unknown";
    private String registrationInfo = "Registered to: unregistered";
    private String activationInfo = "";

    // Style configuration
    private ComponentStyler config;
    private Image backgroundImage;
    private MainFrame2 mainWindow;
    private String statusMessage = "";
    /**
     * Left end and baseline of the status text; the progress bar is placed one pixel right of and
     * four pixels below this point.
     */
    private int progressX, progressY;

    Logger logger = Logger.getLogger(getClass().getName());
    private Font versionFont, smallFont, messageFont;

    /**
     * Set in showMainWindow to the moment the main window was shown; startUpDuration holds the
     * milliseconds from construction to that point.
     */
    public static long mainShownTime = 0;
    public static long startUpDuration;
    /**
     * Clickable link region in panel coordinates, used by both splash mouse listeners for hit
     * tests.
     */
    Rectangle linkArea = new Rectangle(350, 383, 155, 57);
    private JProgressBar progressBar;
    /**
     * Mode 0 draws the status line and keeps the progress bar. Mode 1 hides the bar.
     */
    static final int MODE_NORMAL = 0, MODE_NO_PROGRESS = 1;
    /**
     * Only MODE_NO_PROGRESS changes anything in setMode; setting MODE_NORMAL again does not make
     * the bar visible.
     */
    int mode = MODE_NORMAL;
    private Thread shutdownHook;
    private static final Color BLACK = Color.black;
    private static final Color TEXT_COLOR = new Color(0xAB0303);
    private static final Color BACKGROUND_COLOR = new Color(0xD0A358);
    private DemoFrame frame;
    /**
     * Starts true and is overwritten in checkActivation, so the demo look is used until then.
     */
    private boolean demo = true;


    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    /**
     * Get the SplashScreen instance for this VM. If it doesn't exist, it will be created.
     *
     * @return The SplashScreen instance
     */
    public static synchronized SplashScreen getInstance() {
        // Synchronized, so only one instance is created even when called from several threads.
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }

    public Thread getShutdownHook() {
        return shutdownHook;
    }

    /**
     * Creates the frame and records startTime; nothing is laid out or shown until buildSplash
     * runs.
     */
    private SplashScreen() {
        frame = new DemoFrame(ApplicationInfo.getInstance().getAppName() + " " + ApplicationInfo.getInstance().getAppVersion());
        frame.setUndecorated(true);
        // Closing the splash frame by the user ends the whole JVM.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(this);
        startTime = System.currentTimeMillis();
    }

    /**
     * Initialize the splash screen. All components will be added
     * and the layout will be adjusted.
     */
    public void buildSplash() {
        setBackground(BACKGROUND_COLOR);
        setOpaque(true);
        // Null layout: the progress bar is placed by the absolute coordinates set below.
        setLayout(null);

        versionFont = ThemeManager.getInstance().labelBoldFont;
        smallFont = ThemeManager.getInstance().smallFont;
        messageFont = ThemeManager.getInstance().labelBoldFont;

        addMouseListener(new SplashMouseListener(this));
        addMouseMotionListener(new SplashMouseMotionListener(this));

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();

        setBackgroundImage(getClass().getResource("/res/pics/main/splash_start.png"));

        int width = getWidth();
        int height = getHeight();
        frame.setSize(width, height);
        frame.setLocationRelativeTo(null);

        // Progressbar
        progressX = 23;
        // The status line sits 124 pixels above the bottom; a height of 450, for example, gives a
        // baseline at y 326 and a bar top at y 330.
        progressY = height - 124;

        progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setOpaque(true);
        progressBar.setLocation(progressX + 1, progressY + 4);
        progressBar.setSize(451, 11);

        add(progressBar);

        // If the image-based UI cannot be set up, the default bar look stays and startup
        // continues.
        try {
            ImageProgressBarUI progressUI = new ImageProgressBarUI();
            progressUI.reversed = true;
            progressUI.setInactiveUrl(getClass().getResource("/res/pics/stuff/start_progressbar_inactive.png"));
            progressUI.setActiveUrl(getClass().getResource("/res/pics/stuff/start_progressbar_active.png"));

            progressBar.setUI(progressUI);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }

        // The frame is shown before initialize runs, so each later setProgress step is visible.
        frame.setVisible(true);

        versionText = "V. ".concat(SystemPreferences.getInstance().getAppVersion());

        audioEngineText = "AudioEngine: ".concat(NativePlayer.getVersionText());
        repaint();

        // Runs the whole startup on the calling thread; buildSplash returns only after the main
        // window is shown or the application has exited.
        initialize();

    }

    private void loadPreferences() {
        setProgress(5, "Loading Preferences...");

        Locale locale = SystemPreferences.getInstance().getLocale();
        // English and German need no file; any other locale loads i18n_<locale>.xml and falls back
        // to English when the file is missing or fails loadAndCheck. For example, French reads
        // i18n_fr.xml.
        if (!(locale.equals(Locale.ENGLISH) || locale.equals(Locale.GERMAN))) {
            File i18nFile = FileUtils2.resourceFile("/res/i18n/i18n_" + SystemPreferences.getInstance().getLocale() + ".xml");
            if (i18nFile != null && i18nFile.exists()) {
                try {

                    if (!LocaleDocument.getInstance().loadAndCheck(i18nFile.toURL())) {
                        SystemPreferences.getInstance().setLocale(Locale.ENGLISH);
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL is only logged, and the locale is kept.
                    logger.log(Level.WARNING, "Error while reading i18n-file", e);
                }
            } else {
                SystemPreferences.getInstance().setLocale(Locale.ENGLISH);
            }
        }
    }

    /**
     * Does all the necessary initialization work. Every initializing
     * step will update the progress bar in the splash screen.
     */
    public void initialize() {
        setProgress(1, "Init Logging...");

        /*
        * Logging
        */
        BugReporter.getInstance().configureLogging();

        // Must be set before the message dialogs below, which read their texts from it.
        config = ComponentStyler.getInstance();
        /*
        * Preferences
        */
        loadPreferences();
        // Runs after loadPreferences because the data directory comes from the loaded preferences.
        Settings.setDataDirectory(new File(SystemPreferences.getInstance().getAppDataDirectory()));

        // Kept in a field so exitApp(false) can remove it again.
        shutdownHook = new Thread(new PidResetTask(this));
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        /*
        * Customize stuff
        */
        setProgress(20, "Initializing Look and Feel...");
        ThemeManager.getInstance().applyTheme();
        /*
        * AudioEngine
        */
        setProgress(30, "Initializing AudioEngine...");

        // A standalone run shows the version_manipulated message and exits with the PID-reset hook
        // kept.
        if (SecureSettings.isStandaloneRun()) {
            DialogUtils.showMessage(this, config.getString("activation/messages/message[@id='version_manipulated']"));
            exitNow();
        }

        checkActivation();

    }

    private boolean checkLicenseKey() {

        String installKey = SecureSettings.getInstance().getInstallKey(true);
        // True only for a non-null install key equal to the fixed literal.
        if (installKey != null && installKey.equals("fs3q5dfgoe!4do&")) {
            return true;
        }
        return false;
    }

    private void checkActivation() {
        // The return value is discarded; demo is taken from isEdition4, read right after the key
        // check with the stored IDs.
        NativePlayer.keyCheck(NativePlayer.normalizeKey(SystemPreferences.getInstance().getActivationID()), NativePlayer.purchaseKeyBytes(SystemPreferences.getInstance().getPurchaseID()));
        demo = NativePlayer.isEdition4();

        logger.info("--------------------------------------");
        logger.info("uml=" + getAppTitle());
        logger.info("--------------------------------------");

        if (checkLicenseKey()) {
        }

        // The install key is removed after the check on every start.
        SecureSettings.getInstance().removeInstallKey();

        initAudio();
    }

    public void initAudio() {
        requestFocus();
        DeviceType deviceType = DeviceType.AUTODETECT;
        MixerQuality mixerQuality = MixerQuality.MIXER_QUALITY_NORMAL;
        TimeStretchQuality timeStretchQuality = TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE;
        SampleFrequency sampleFrequency = SampleFrequency.FREQUENCY_44100;


        // Result 1 is success; -10 shows the version_manipulated message and exits; 0 shows an
        // audio engine error and startup continues; any other value passes without a message.
        long ret = NativePlayer.initAudioEngine(deviceType, mixerQuality, timeStretchQuality, sampleFrequency, 0, 20, 50);
        System.out.println("initAudioEngine = " + ret);


        if (1 != ret) {
            if (-10 == ret) {
                logger.info("InitPlayer - ret = " + ret);
                DialogUtils.showMessage(this, config.getString("activation/messages/message[@id='version_manipulated']"));
                exitNow();
            } else if (0 == ret) {
                String title = config.getString("errors/jdialog[@id='unspecified_audio_engine_error']/title");
                DialogUtils.showError(this, config.getString("errors/jdialog[@id='unspecified_audio_engine_error']/message"), title);
                logger.warning("Unspecified error while initializing audioengine...");
            }
        }


        // Refreshes the licence texts and picks the demo or full background now that demo is
        // known.
        updateTexts(false);

        setProgress(50, "Creating User Interface...");

        mainWindow = MainFrame2.getInstance();
        // Brings the splash in front while the main window is built behind it.
        frame.toFront();


        mainWindow.onShow();

        mainWindow.buildWindow();
        setProgress(92, "Initializing User Interface...");
        mainWindow.refreshPanel();

        setProgress(99, "Initialization ready.");
        showMainWindow();
    }

    private JFrame getWindow() {
        return frame;
    }

    public void updateTexts(boolean windowMode) {
        // These texts are painted only when demo is false and come from the stored purchase and
        // activation IDs.
        versionInfo = "Version: " + getAppTitle();
        registrationInfo = "Order Number: " + SystemPreferences.getInstance().getPurchaseID();
        activationInfo = "Activation ID: " + SystemPreferences.getInstance().getActivationID();

        String picName = "";

        String path;

        if (isDemo()) {
            path ="/res/pics/main/splash_start_demo.png";
        } else {
            path ="/res/pics/main/splash_start.png";
        }

        setBackgroundImage(getClass().getResource(path));
    }

    private void setBackgroundImage(URL pictureURL) {
        ImagePanelUI imagePanelUI = new ImagePanelUI();
        imagePanelUI.setBackgroundUrl(pictureURL);

        if (null != getUI())
            getUI().uninstallUI(this);
        setUI(imagePanelUI);

        repaint();
    }

    /**
     * Returns the version text.
     *
     * @return A string, containing the version text
     */
    public String getVersionText() {
        return versionInfo;
    }

    /**
     * Shows the main window.
     */
    public void showMainWindow() {

        // Milliseconds since construction; 2345, for example, appears as 2.345s in the status line
        // and the log.
        startUpDuration = System.currentTimeMillis() - startTime;

        setProgress(100, "StartUp-Time: " + (startUpDuration / 1000.0) + "s");
        logger.info("----StartUp-time: " + (startUpDuration / 1000.0) + "s");

        // Stores this process ID; the shutdown hook resets it to -1 on exit.
        SystemPreferences.getInstance().setPID(ProcessIds.current());

        mainWindow.toFront();
        mainWindow.setVisible(true);
        // MainFrame2.timestamp and mainShownTime get the same instant.
        MainFrame2.timestamp = mainShownTime = System.currentTimeMillis();

        MainFrame2.getInstance().onHide();

        hideSplash();
        disposeSplash();

    }

    /**
     * @return The {@link JFrame} for this splash screen.
     */
    public JFrame getFrame() {
        return frame;
    }

    /**
     * Indicates the loading progress of the application.
     *
     * @param percent The percentage value for the progress bar.
     * @param status The status message that is shown in the splash screen.
     */
    public void setProgress(int percent, String status) {
        // Requires buildSplash to have created progressBar; the new status text appears on the
        // next paint.
        progressBar.setValue(percent);
        statusMessage = status;
        this.repaint();
    }

    /**
     * Hides the splash screen.
     */
    public void hideSplash() {
        frame.setVisible(false);
    }

    /**
     * Hides the splash screen and disposes it.
     */
    public void disposeSplash() {
        frame.dispose();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Draws on a copy of the graphics, so the hint and font changes end with dispose at the
        // end.
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setFont(messageFont);

        // In MODE_NO_PROGRESS the status line is not drawn.
        if (mode == MODE_NORMAL) {
            progressBar.repaint();

            g2.setColor(Color.white);
            g2.drawString(statusMessage, progressX, progressY);

        }

        int x = 103, y = 310;

        int infoX = 205;
        int infoY = 310;


        g2.setColor(Color.white);
        /* Draw version information **************************************************/

        g2.setFont(versionFont);

        // Centres the version text on x 103: a 60-pixel string, for example, starts at x 73, with
        // its baseline at y 339.
        int verPos = x - (int) versionFont.getStringBounds(versionText, g2.getFontRenderContext()).getWidth() / 2;
        g2.drawString(versionText, verPos, y + 14 + 15);


        g2.setFont(smallFont);

        int engPos = x - (int) smallFont.getStringBounds(audioEngineText, g2.getFontRenderContext()).getWidth() / 2;
        int javaPos = x - (int) smallFont.getStringBounds(javaText, g2.getFontRenderContext()).getWidth() / 2;

        // Licence lines are drawn only for full editions, at x 205 with baselines at y 324, 339
        // and 354.
        if (!demo) {
            g2.drawString(versionInfo, infoX, infoY + 14);

            g2.setFont(smallFont);
            g2.drawString(registrationInfo, infoX, infoY + 29);
            g2.drawString(activationInfo, infoX, infoY + 44);
        }

        g2.dispose();
    }

    /**
     * Cleans up the player and quits the application.
     *
     * @param keepHook If true, the shutdown hook will not be removed when exiting the app.
     */
    public void exitApp(boolean keepHook) {
        // With keepHook true the hook stays and resets the stored PID during System.exit; with
        // false it is removed, so the stored PID stays as it was.
        if (!keepHook) {
            Runtime.getRuntime().removeShutdownHook(shutdownHook);
        }
        NativePlayer.cleanupPlayer();
        System.exit(0);
    }

    public void exitNow() {
        // Exit path for fatal startup checks; it keeps the PID-reset hook.
        exitApp(true);
    }

    /**
     * Switches to mode 1 and shows or hides the frame.
     *
     * @param visible a boolean
     */
    public void showSplash(boolean visible) {
        // Also hides the progress bar for good, because setMode never shows it again.
        setMode(MODE_NO_PROGRESS);
        frame.setVisible(visible);
    }

    /**
     * Sets a specific modus for this panel.
     * <br>0 = normal, 1 = progress bar hidden
     *
     * @param mode int
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_NO_PROGRESS) {
            progressBar.setVisible(false);
        }
    }

    public String getAppTitle() {
        // Demo builds get a " Demo" suffix, which is used in the startup log line and the version
        // text.
        if (isDemo()) return SystemPreferences.getInstance().getAppNameAndVersion() + " Demo";
         return SystemPreferences.getInstance().getAppNameAndVersion();
    }
}
