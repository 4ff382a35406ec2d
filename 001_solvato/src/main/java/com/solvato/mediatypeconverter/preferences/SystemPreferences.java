/*
 * Singleton holding the converter's user settings as typed getters and setters over string keys in
 * the inherited prefs node. Construction reads an optional debug flag from a properties file in
 * the working directory, then init applies the stored locale to Swing defaults; setLocale later
 * pushes a new locale into the JVM default and several Swing component classes. Output format,
 * location and bitrate are stored as ints and mapped back through the mixdown format and
 * OutputLocation arrays. Registered owner, organisation and the default email come from
 * PlayerNative lookups whose arguments are decrypted through SecureSettings.
 */
package com.solvato.mediatypeconverter.preferences;

import com.solvato.model.pn.mixdownformat.MixdownFormat;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;

import model.PlayerNative;

import org.jdesktop.swingx.JXTable;

import solvato.AppContext;
import solvato.OutputLocation;
import solvato.NativePlayer;
import solvato.SecureSettings;
import solvato.ApplicationInfo;

public class SystemPreferences extends MTCPreferences {

    private static SystemPreferences instance;

    public static final String pidKey = "pid";

    public static final String readFromCddbKey = "player.read_from_cddb";

    public static final String localeKey = "g.locale";

    public static final String antialiasingKey = "g.antialiasing";

    public static final String checkForUpdatesKey = "g.check_for_updates";

    public static final String showConfirmationOnQuitKey = "g.show_confirmation_on_quit";

    public static final String showErrorReportDialogKey = "g.show_error_report_dialog";

    public static final String setupCardKey = "setup.card";

    public static final String purchaseIdKey = "puid";

    public static final String activationIdKey = "acid";

    public static final String userEmailKey = "user.email";

    public static final String deleteFilesToTrashKey = "delete_files_to_trash";

    public static final String outputFormatKey = "output_format";

    public static final String outputDirectoryKey = "output_dir";

    public static final String outputLocationKey = "output_location";

    public static final String outputBitrateKey = "output_bitrate";

    /**
     * Creates the single instance on first call; synchronized so two threads calling at once
     * cannot both run the constructor, which also changes Swing locale defaults.
     */
    public static synchronized SystemPreferences getInstance() {
        if (instance == null) {
            instance = new SystemPreferences(ApplicationInfo.getInstance());
        }

        return instance;
    }

    /**
     * With user.home "/home/u" on Unix this yields "/home/u/.mediatypeconverter"; an unset
     * user.home falls back to "/".
     */
    public static String getUMUserDirectory() {
        return System.getProperty("user.home", "/").concat(File.separator).concat(".mediatypeconverter");
    }

    private Attributes manifestAttributes;

    // TODO utworzyc jedna klase z parametrami
    private Boolean antialiased;

    /**
     * Set in init from the solvato.skinning.debug system property.
     */
    private Boolean skinningDebug;

    /**
     * Stays null unless the properties file exists and loads; then it holds
     * mediatypeconverter.debug, defaulting to false.
     */
    private Boolean debug;

    private SystemPreferences(AppContext appContext) {
        super(appContext);

        Properties p = new Properties();
        // The relative name resolves against the working directory, so the flag depends on where
        // the program is started.
        File properties = new File("mediatypeconverter.properties");
        if (properties.exists()) {
            try {
                FileInputStream in = new FileInputStream(properties);
                try {
                    p.load(in);
                } finally {
                    // Closing in finally releases the file even when load throws; the outer catch
                    // then leaves debug null.
                    in.close();
                }
                debug = Boolean.valueOf(p.getProperty("mediatypeconverter.debug", "false"));
            } catch (Exception e) {
            }
        }

        // init reads the stored locale through prefs, so it has to run after the super call.
        init();
    }

    private void init() {
        // Both the UIManager defaults and JComponent get the stored locale so components created
        // afterwards pick it up.
        UIManager.getDefaults().setDefaultLocale(getLocale());
        JComponent.setDefaultLocale(getLocale());

        try {
            // Boolean.valueOf yields true only for "true" in any case, so any other value leaves
            // skinning debug off.
            skinningDebug = Boolean.valueOf(System.getProperty("solvato.skinning.debug", "false"));
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * The stored value is read back as setLocale wrote it, e.g. "de_DE" as language and country.
     * A missing or empty stored value falls back to the language of the Swing default locale.
     */
    public Locale getLocale() {
        String locale = prefs.get(localeKey, null);

        if (locale != null && !locale.equals("")) {
            // The limit of 3 keeps a variant that contains underscores whole, e.g. "de_DE_x_y"
            // gives language de, country DE, variant x_y.
            String[] parts = locale.split("_", 3);
            return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        }

        // Country and variant of the Swing default are dropped, e.g. en_US becomes en.
        return new Locale(UIManager.getDefaults().getDefaultLocale().getLanguage());
    }

    public boolean isAntialiased() {
        if (antialiased == null) {
            // default antialiasing is turned off on all platforms
            antialiased = prefs.getBoolean(antialiasingKey, false);
        }
        // The value is read once and cached, so later writes to antialiasingKey are not seen by
        // this method.
        return antialiased;
    }

    @Override
    public void preferenceChange(java.util.prefs.PreferenceChangeEvent evt) {
    }

    @Override
    protected void createDefaultPreferences() {
    }

    public String getActivationID() {
        return prefs.get(activationIdKey, "");
    }

    @Override
    protected int getKeyCount() {
        return 0;
    }

    public int getOutputBitrate() {
        // With no bitrate stored, the default follows the current output format, so changing the
        // format index changes the bitrate returned.
        return prefs.getInt(outputBitrateKey, getOutputFormat().getDefaultBitrate());
    }

    public String getOutputDirectory() {
        return prefs.get(outputDirectoryKey, ".");
    }

    /**
     * The "." default gives a relative File that resolves against the working directory.
     */
    public File getOutputDirectoryFile() {
        String path = getOutputDirectory();
        return path != null ? new File(path) : null;
    }

    public MixdownFormat getOutputFormat() {
        int index = getOutputFormatIndex();
        // Only negative indexes are clamped; a stored index at or past the array length throws
        // ArrayIndexOutOfBoundsException here.
        return NativePlayer.getMixdownFormats2().getMixdownFormats()[index];
    }

    public int getOutputFormatIndex() {
        int index = prefs.getInt(outputFormatKey, 0);
        // A negative stored value selects the first format, e.g. -1 becomes 0.
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    public String getOutputFormatAsString() {
        int index = getOutputFormatIndex();
        return NativePlayer.getMixdownFormats2().getMixdownFormats()[index].getName();
    }

    public OutputLocation getOutputLocation() {
        // The stored int indexes OutputLocation.all() directly with no clamping; with nothing
        // stored, 0 selects the first location.
        return OutputLocation.all()[prefs.getInt(outputLocationKey, 0)];
    }

    public String getPurchaseID() {
        return prefs.get(purchaseIdKey, "0");
    }

    public String getPurchaseURL() {
        return "http://www.shop.example";
    }

    public String getRegisteredOrganisation() {
        // The string arguments are decrypted on every call; owner and organisation lookups differ
        // only in the third argument.
        return PlayerNative.getReg(-2147483646,
                SecureSettings.getInstance().decrypt("mdM5j0giUKEPOCzIw2UYvkIS+tVdf3acvP7fnS/do3/91MYL0G9AQbVFYOLTw/5B"),
                SecureSettings.getInstance().decrypt("TbVmvhWQ58YAQk5wwBUEuzMmQR3/4epf"));
    }

    public String getRegisteredOwner() {
        return PlayerNative.getReg(-2147483646,
                SecureSettings.getInstance().decrypt("mdM5j0giUKEPOCzIw2UYvkIS+tVdf3acvP7fnS/do3/91MYL0G9AQbVFYOLTw/5B"),
                SecureSettings.getInstance().decrypt("TbVmvhWQ58bFwGoGxAtXfQ=="));
    }

    public String getSetupCard() {
        return prefs.get(setupCardKey, null);
    }

    public String getUserEmail() {
        // Java evaluates the default argument first, so the PlayerNative lookup runs on every call
        // even when an email is stored.
        return prefs.get(userEmailKey,
                PlayerNative
                        .getRegSubKey(
                                -2147483647,
                                SecureSettings
                                        .getInstance()
                                        .decrypt(
                                                "ZgXcmCnPrndxMQtwuLfBvkX64o+W8i5IzPJjvrcHlbiWvjvUgnOdkb3bE0GLE39WXjtd1zRC4z0="),
                                0));
    }

    public boolean isCheckForUpdatesOnStartup() {
        return prefs.getBoolean(checkForUpdatesKey, true);
    }

    public boolean isDeleteFilesToTrash() {
        return prefs.getBoolean(deleteFilesToTrashKey, true);
    }

    public boolean isReadFromCDDB() {
        return prefs.getBoolean(readFromCddbKey, true);
    }

    public boolean isShowConfirmationOnQuit() {
        return prefs.getBoolean(showConfirmationOnQuitKey, false);
    }

    public boolean isShowErrorReportDialog() {
        return prefs.getBoolean(showErrorReportDialogKey, false);
    }

    public void setActivationID(String activationID) {
        prefs.put(activationIdKey, activationID);
    }

    public void setCheckForUpdatesOnStartup(boolean b) {
        prefs.putBoolean(checkForUpdatesKey, b);
    }

    public boolean setDeleteFilesToTrash(boolean b) {
        prefs.putBoolean(deleteFilesToTrashKey, b);
        // Reads the key back with b as default, so the result is b unless the node holds a
        // different value.
        return prefs.getBoolean(deleteFilesToTrashKey, b);
    }

    public File getLastDirectory(int type) {
        // Each type has its own key, e.g. type 2 uses "g.lastloaddir.2"; with none stored the
        // absolute path of the working directory is returned.
        String path = prefs.get("g.lastloaddir." + type, new File("").getAbsolutePath());
        return path != null ? new File(path) : null;
    }

    public void setLastLoadDirectory(int type, File dir) {
        // dir must be non-null; its absolute path is what getLastDirectory returns for the same
        // type.
        prefs.put("g.lastloaddir." + type, dir.getAbsolutePath());
    }

    public void setLocale(Locale locale) {
        // Stored as locale.toString(), e.g. "de_DE".
        prefs.put(localeKey, locale.toString());

        // The JVM default and each listed Swing class default are set so that components created
        // after this call use the new locale.
        Locale.setDefault(locale);
        JPopupMenu.setDefaultLocale(locale);
        JLabel.setDefaultLocale(locale);
        JComponent.setDefaultLocale(locale);
        JMenuItem.setDefaultLocale(locale);
        JMenu.setDefaultLocale(locale);
        JCheckBox.setDefaultLocale(locale);
        JTable.setDefaultLocale(locale);
        JXTable.setDefaultLocale(locale);
        UIManager.getDefaults().setDefaultLocale(locale);
    }

    public void setOutputBitrate(int bitrate) {
        // No range check; the value is returned as stored by getOutputBitrate.
        prefs.putInt(outputBitrateKey, bitrate);
    }

    public void setOutputDirectory(File file) {
        prefs.put(outputDirectoryKey, file.getAbsolutePath());
    }

    public void setOutputFormatIndex(int index) {
        // No range check here; getOutputFormatIndex clamps only negative values on read.
        prefs.putInt(outputFormatKey, index);
    }

    public void setOutputLocation(int type) {
        // type is the index into OutputLocation.all() that getOutputLocation reads back.
        prefs.putInt(outputLocationKey, type);
    }

    public void setPID(int pid) {
        prefs.putInt(pidKey, pid);
    }

    public void setPurchaseID(String purchaseId) {
        prefs.put(purchaseIdKey, purchaseId);
    }

    public void setSetupCard(String setupCardId) {
        prefs.put(setupCardKey, setupCardId);
    }
}
