/*
 * Stand-in for MRJAdapter's net.roydesign.mac.MRJAdapter (served by no registry): hooks the Quit,
 * About and Preferences items of the application menu through java.awt.Desktop's handlers, where
 * the platform has them. applicationMenu(..) is what such a menu item does when it is chosen.
 */
package net.roydesign.mac;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MRJAdapter {

    public static final String QUIT = "quit";
    public static final String ABOUT = "about";
    public static final String PREFERENCES = "preferences";

    private static final Map<String, List<ActionListener>> LISTENERS = new ConcurrentHashMap<String, List<ActionListener>>();

    private MRJAdapter() {
    }

    public static void addQuitApplicationListener(ActionListener listener) {
        if (add(QUIT, listener, Desktop.Action.APP_QUIT_HANDLER)) {
            Desktop.getDesktop().setQuitHandler((event, response) -> {
                applicationMenu(QUIT);
                // The listeners exit the application themselves; returning means they chose to stay.
                response.cancelQuit();
            });
        }
    }

    public static void addAboutListener(ActionListener listener) {
        if (add(ABOUT, listener, Desktop.Action.APP_ABOUT)) {
            Desktop.getDesktop().setAboutHandler(event -> applicationMenu(ABOUT));
        }
    }

    public static void addPreferencesListener(ActionListener listener) {
        if (add(PREFERENCES, listener, Desktop.Action.APP_PREFERENCES)) {
            Desktop.getDesktop().setPreferencesHandler(event -> applicationMenu(PREFERENCES));
        }
    }

    /** Chooses the application menu item: every listener of that item is told, in the order added. */
    public static void applicationMenu(String item) {
        for (ActionListener listener : LISTENERS.getOrDefault(item, List.of())) {
            listener.actionPerformed(new ActionEvent(MRJAdapter.class, ActionEvent.ACTION_PERFORMED, item));
        }
    }

    /** Keeps the listener; true when it is the item's first and the desktop can hook the item. */
    private static boolean add(String item, ActionListener listener, Desktop.Action action) {
        List<ActionListener> listeners = LISTENERS.computeIfAbsent(item, k -> new CopyOnWriteArrayList<ActionListener>());
        listeners.add(listener);
        return listeners.size() == 1 && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
    }
}
