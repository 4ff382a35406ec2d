package solvato;

import com.apple.eawt.AppEvent;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

/**
 * Quit from the application menu: logs it and lets the quit go ahead.
 */
class AppQuitHandler implements QuitHandler {
    final MainFrame frame;

    AppQuitHandler(MainFrame frame) {
        this.frame = frame;
    }

    public void handleQuitRequestWith(AppEvent.QuitEvent event, QuitResponse response) {
        frame.log("Quit");
        response.performQuit();
    }
}
