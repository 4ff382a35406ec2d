/*
 * Implements java.util.prefs on top of a single properties file in the application's data folder.
 * All nodes of one file share one Properties object, and a node's prefix turns its keys into flat
 * property names: the root has an empty prefix and node b under a has "a/b/". Roots are cached per
 * file in a static map, so any factory for the same file returns the same root node and the same
 * in-memory data. Each put or remove rewrites the whole file, so sync and flush have nothing left
 * to do.
 */
package com.solvato.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import solvato.AppContext;

/**
 * Preferences kept in one properties file in the application's data folder
 * (preferences.properties); every change is written at once. A child node's keys are stored
 * under its path, e.g. "a/b/key".
 */
public class FilePreferencesFactory implements PreferencesFactory {

    /**
     * Keyed by File, so two AppContexts with the same application name share one root. Access is
     * guarded by synchronizing on the map itself.
     */
    private static final Map<File, FileNode> roots = new HashMap<File, FileNode>();

    private final File file;

    private FilePreferencesFactory(File file) {
        this.file = file;
    }

    public static FilePreferencesFactory create(AppContext appContext) {
        return new FilePreferencesFactory(new File(AppPreferences.getAppDataDirectory(appContext), "preferences.properties"));
    }

    public Preferences userRoot() {
        synchronized (roots) {
            FileNode root = roots.get(file);
            if (root == null) {
                root = new FileNode(file);
                roots.put(file, root);
            }
            return root;
        }
    }

    /**
     * There is no separate system store: the system root is the user root of the same file.
     */
    public Preferences systemRoot() {
        return userRoot();
    }

    static class FileNode extends AbstractPreferences {

        private final File file;

        private final Properties props;

        private final String prefix;

        FileNode(File file) {
            // A null parent and the name "" make this the root node for AbstractPreferences.
            super(null, "");
            this.file = file;
            this.props = new Properties();
            this.prefix = "";
            if (file.exists()) {
                // The file is loaded only once, when the root is created. Later changes to the
                // file made elsewhere are not read back, since syncSpi does nothing.
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        props.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // an unreadable file leaves the store empty
                }
            }
        }

        private FileNode(FileNode parent, String name) {
            super(parent, name);
            this.file = parent.file;
            this.props = parent.props;
            // The prefix grows by one segment per level: the root has "", its child "a" gets "a/",
            // and that node's child "b" gets "a/b/".
            this.prefix = parent.prefix + name + "/";
        }

        protected void putSpi(String key, String value) {
            props.setProperty(prefix + key, value);
            store();
        }

        protected String getSpi(String key) {
            return props.getProperty(prefix + key);
        }

        protected void removeSpi(String key) {
            props.remove(prefix + key);
            store();
        }

        protected void removeNodeSpi() {
            // stringPropertyNames returns a set not backed by props, so removing inside the loop
            // is allowed. Every key under the prefix goes, including those of descendants, e.g.
            // removing node "a" also drops "a/b/key".
            for (String key : props.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    props.remove(key);
                }
            }
            store();
        }

        protected String[] keysSpi() {
            TreeSet<String> keys = new TreeSet<String>();
            for (String key : props.stringPropertyNames()) {
                // Only direct keys count: for prefix "a/", "a/x" yields "x", while "a/b/y" is
                // skipped because a slash follows the prefix. The TreeSet sorts the names and
                // drops duplicates.
                if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                    keys.add(key.substring(prefix.length()));
                }
            }
            return keys.toArray(new String[0]);
        }

        protected String[] childrenNamesSpi() {
            TreeSet<String> names = new TreeSet<String>();
            for (String key : props.stringPropertyNames()) {
                // For prefix "a/", the keys "a/b/x" and "a/b/y" both yield the child "b", which is
                // listed once. slash > 0 rules out the -1 returned when there is no further slash.
                int slash = key.indexOf('/', prefix.length());
                if (key.startsWith(prefix) && slash > 0) {
                    names.add(key.substring(prefix.length(), slash));
                }
            }
            return names.toArray(new String[0]);
        }

        protected AbstractPreferences childSpi(String name) {
            return new FileNode(this, name);
        }

        protected void syncSpi() throws BackingStoreException {
        }

        protected void flushSpi() throws BackingStoreException {
        }

        private void store() {
            // The parent folder is created first, so the first write also works in a fresh data
            // directory.
            file.getParentFile().mkdirs();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    props.store(out, null);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // A failed write becomes an unchecked exception, so it reaches whoever called put
                // or remove.
                throw new IllegalStateException("Preferences cannot be written to " + file, e);
            }
        }
    }
}
