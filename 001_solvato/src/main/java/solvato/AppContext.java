package solvato;

/**
 * Name and version of the running application, handed to its preferences.
 */
public interface AppContext {

    String getAppName();

    String getAppVersion();

    String getDisplayName();
}
