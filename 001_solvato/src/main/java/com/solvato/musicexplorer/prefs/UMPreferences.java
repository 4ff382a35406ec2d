/*
 * Base class for a preferences store bound to one java.util.prefs node, chosen from the static
 * preferencesNode class when an instance is built. The constructor registers the instance as a
 * change listener on that node and compares the stored key count with the subclass's getKeyCount.
 * Subclasses supply the listener body. Export and import write or read XML, logging failures
 * instead of throwing.
 */
package com.solvato.musicexplorer.prefs;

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

	protected Preferences preferences;

	protected Logger logger = Logger.getLogger(this.getClass().getName());
	
	public static final String PREFERENCES_CHANGED = "preferences_changed";

	/**
	 * Changing this affects only instances built afterwards, since the constructor reads it once.
	 */
	public static Class preferencesNode = UMPreferences.class;
	
	public static Class getPreferencesNode() {
		return preferencesNode;
	}

	public static void setPreferencesNode(Class preferencesNodeTmp) {
		preferencesNode = preferencesNodeTmp;
	}

	protected UMPreferences() {
		
		// userNodeForPackage picks the user node named after the class's package, so classes in
		// one package share a node.
		preferences = Preferences.userNodeForPackage(preferencesNode);
		preferences.addPreferenceChangeListener(this);
		int keyLength = 0;
		try {
			keyLength = preferences.keys().length;
		} catch (BackingStoreException e) {
			logger.log(Level.WARNING, "", e);
		}
		// getKeyCount runs here before the subclass's own field initializers, so an override must
		// not rely on them.
		if (keyLength != getKeyCount()) {
			logger.info("Different key size...");
		}
	}

	protected abstract int getKeyCount();

	protected abstract void createDefaultPreferences();

	public Preferences getUserPrefs() {
		return preferences;
	}

	public abstract void preferenceChange(PreferenceChangeEvent pce);

	public void addPreferencesChangeListener(PreferenceChangeListener listener) {
		preferences.addPreferenceChangeListener(listener);
	}

	public void exportPreferences(File toFile) {
		try {
			FileOutputStream out = new FileOutputStream(toFile);
			try {
				preferences.exportNode(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		} catch (BackingStoreException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Preferences.importPreferences places entries in the nodes named in the file, not necessarily
	 * this one.
	 */
	public void importPreferences(File fromFile) {
		try {
			FileInputStream in = new FileInputStream(fromFile);
			try {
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
		// Calls this object's preferenceChange directly with a constructed event; listeners added
		// through addPreferencesChangeListener are not notified.
		preferenceChange(new PreferenceChangeEvent(preferences, PREFERENCES_CHANGED, "true"));
	}

}
