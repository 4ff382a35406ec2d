/*
 * Abstract base that binds a java.util.prefs user node, chosen by the runtime subclass's package,
 * and registers the instance as that node's change listener. The constructor compares the node's
 * key count against getKeyCount and only logs when they differ. Export writes the node to a file,
 * import loads a preferences XML file through the static Preferences API, and preferencesChanged
 * pushes a synthetic change event into the subclass handler.
 */
package com.solvato.mediatypeconverter.preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

public abstract class UMPreferences implements PreferenceChangeListener {

    protected Preferences prefs;

    protected Logger logger;

    public static final String preferencesChangedKey = "preferences_changed";

    protected UMPreferences() {
        this.logger = Logger.getLogger(getClass().getName());
        // getClass() is the runtime subclass, so each subclass gets the node for its own package
        // rather than this one.
        this.prefs = Preferences.userNodeForPackage(getClass());
        // From here on, changes to this node reach the subclass's preferenceChange.
        prefs.addPreferenceChangeListener(this);

        int keyCount = 0;
        try {
            keyCount = prefs.keys().length;
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }

        // A mismatch is only logged; createDefaultPreferences is not called here.
        if (keyCount != getKeyCount()) {
            logger.info("Different key size...");
        }
    }

    protected abstract int getKeyCount();

    protected abstract void createDefaultPreferences();

    public Preferences getUserPrefs() {
        return prefs;
    }

    public abstract void preferenceChange(java.util.prefs.PreferenceChangeEvent evt);

    public void addPreferencesChangeListener(PreferenceChangeListener listener) {
        prefs.addPreferenceChangeListener(listener);
    }

    public void exportPreferences(File to) {
        try {
            FileOutputStream out = new FileOutputStream(to);
            try {
                prefs.exportNode(out);
            } finally {
                // Closing in finally releases the file even when exportNode fails.
                out.close();
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public void importPreferences(File path) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                // Imported nodes land at the paths named inside the file, not necessarily under
                // prefs.
                Preferences.importPreferences(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            logger.log(Level.WARNING, "", e);
        } catch (InvalidPreferencesFormatException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public void preferencesChanged() {
        // Calls the handler directly on the caller's thread, with key preferences_changed and
        // value "true" on this node.
        preferenceChange(new PreferenceChangeEvent(prefs, preferencesChangedKey, "true"));
    }

}
