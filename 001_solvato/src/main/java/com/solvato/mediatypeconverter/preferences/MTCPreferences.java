/*
 * Adapts the application preferences base for the converter: getAppPreferences hands the base the
 * file-backed store from getMTC2Preferences, while a legacy java.util.prefs user node at
 * mtc1PrefsNodePath is only probed. isMTC1PreferencesExists reports whether that legacy node holds
 * keys and deletes it when it holds none. isMTC2PreferencesIsEmpty checks the inherited prefs node
 * instead. Change handling, default creation and key counting do nothing here.
 */
package com.solvato.mediatypeconverter.preferences;

import com.solvato.app.AppPreferences;
import com.solvato.app.FilePreferencesFactory;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import solvato.AppContext;
import solvato.FileOpener;
import solvato.ApplicationInfo;

public class MTCPreferences extends AppPreferences {

    public static final String mtcNodePath = "/com/solvato/mediatypeconverter";

    public static final String mtc1PrefsNodePath = mtcNodePath + "/prefs";

    public static final String preferencesChangedKey = "preferences_changed";

    public MTCPreferences(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {

    }

    @Override
    protected void createDefaultPreferences() {
    }

    public File getAppExecutable() {
        return FileOpener.getExecutable();
    }

    @Override
    public Preferences getAppPreferences() {
        return getMTC2Preferences();
    }

    /**
     * node() creates the path when it is absent, which is why isMTC1PreferencesExists removes it
     * again when it turns out empty.
     */
    public static Preferences getMTC1Preferences() {
        return Preferences.userRoot().node(mtc1PrefsNodePath);
    }

    public static Preferences getMTC2Preferences() {
        return FilePreferencesFactory.create(ApplicationInfo.getInstance()).userRoot();
    }

    @Override
    protected int getKeyCount() {
        return 0;
    }

    @Override
    protected boolean isLocaleSupported(URL url) {
        return true;
    }

    public boolean isMTC2PreferencesIsEmpty() {
        try {
            // At most one key counts as empty, so a store with a single entry is still treated as
            // unused; a backing store failure also reports empty.
            return prefs.keys().length <= 1;
        } catch (BackingStoreException e) {
            return true;
        }
    }

    public boolean isMTC1PreferencesExists() {
        Preferences p = null;
        boolean exists = false;

        try {
            p = getMTC1Preferences();
            exists = p != null && p.keys().length > 0;
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
            // A read failure reports no legacy preferences and skips the removal below.
            return false;
        }
        // an empty legacy node is removed
        if (!exists && p != null) {
            try {
                p.removeNode();
            } catch (BackingStoreException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return exists;

    }

}
