/*
 * Fixed AppContext of the converter: a lazily created singleton whose three getters return a
 * constant name, version and display name. AppPreferences also uses the name for the per-user data
 * folder.
 */
package solvato;

/**
 * The converter's name and version.
 */
public class ApplicationInfo implements AppContext {

    private static ApplicationInfo instance;

    public static synchronized ApplicationInfo getInstance() {
        if (instance == null) {
            instance = new ApplicationInfo();
        }
        return instance;
    }

    public String getAppName() {
        return "MediaTypeConverter";
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getDisplayName() {
        return "Media Type Converter";
    }
}
