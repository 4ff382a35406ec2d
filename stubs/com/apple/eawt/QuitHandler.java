package com.apple.eawt;

/**
 * Stand-in for Apple's com.apple.eawt.QuitHandler (macOS Java extensions).
 */
public interface QuitHandler {

    void handleQuitRequestWith(AppEvent.QuitEvent event, QuitResponse response);
}
