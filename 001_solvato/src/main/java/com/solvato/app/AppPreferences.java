/*
 * Base for application preferences. The constructor stores the AppContext, opens the store through
 * the overridable getAppPreferences and registers itself as listener, so subclasses get each
 * change through preferenceChange. It then logs when the stored key count differs from the
 * subclass's getKeyCount. By default the store is the file-backed root node from
 * FilePreferencesFactory. The folder helpers derive the per-user data directory from the context's
 * application name, and getAvailableLocales looks on the classpath for translation files.
 */
package com.solvato.app;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import solvato.AppContext;
import solvato.LocaleItem;

/**
 * Base for an application's preferences: the store comes from getAppPreferences, name, version
 * and folders from the AppContext.
 */
public abstract class AppPreferences implements PreferenceChangeListener {

    protected Preferences prefs;

    protected Logger logger;

    protected AppContext appContext;

    protected AppPreferences(AppContext appContext) {
        this.appContext = appContext;
        this.logger = Logger.getLogger(getClass().getName());
        // appContext must be assigned before this call, because the default getAppPreferences
        // reads it. An override runs here, before any subclass field initialiser has run.
        this.prefs = getAppPreferences();
        prefs.addPreferenceChangeListener(this);

        // keyCount stays 0 when the store cannot list its keys, so a failed read also produces the
        // mismatch message unless getKeyCount returns 0.
        int keyCount = 0;
        try {
            keyCount = prefs.keys().length;
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }
        if (keyCount != getKeyCount()) {
            logger.info("Different key size...");
        }
    }

    protected abstract int getKeyCount();

    protected abstract void createDefaultPreferences();

    public abstract void preferenceChange(PreferenceChangeEvent evt);

    protected abstract boolean isLocaleSupported(URL url);

    public Preferences getAppPreferences() {
        return FilePreferencesFactory.create(appContext).userRoot();
    }

    public Preferences getUserPrefs() {
        return prefs;
    }

    public String getAppVersion() {
        return appContext.getAppVersion();
    }

    public String getAppNameAndVersion() {
        return appContext.getAppName() + " " + appContext.getAppVersion();
    }

    /**
     * The per-user folder, e.g. "/home/a/.mediatypeconverter".
     */
    public String getAppDataDirectory() {
        return getAppDataDirectory(appContext).getPath();
    }

    public static File getAppDataDirectory(AppContext appContext) {
        // The application name is lower-cased with the default locale and given a leading dot;
        // with no user.home property the folder is placed under "/".
        return new File(System.getProperty("user.home", "/"), "." + appContext.getAppName().toLowerCase());
    }

    /**
     * The folder of the log files, created when missing.
     */
    public String getLogfilesDirectory() {
        File dir = new File(getAppDataDirectory(), "logs");
        // The result of mkdirs is ignored: the path is returned even if the folder could not be
        // created, and an existing folder is left as it is.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The languages that have a text file /res/i18n/i18n_<language>.xml.
     */
    public LocaleItem[] getAvailableLocales() {
        List<LocaleItem> items = new ArrayList<LocaleItem>();
        // Every ISO 639 language code is tried, so the result follows the order of
        // Locale.getISOLanguages(); the subclass can still reject a found file through
        // isLocaleSupported.
        for (String language : Locale.getISOLanguages()) {
            URL url = getClass().getResource("/res/i18n/i18n_" + language + ".xml");
            if (url != null && isLocaleSupported(url)) {
                items.add(new LocaleItem(new Locale(language)));
            }
        }
        // Returns an empty array, not null, when no translation file is found.
        return items.toArray(new LocaleItem[0]);
    }
}
