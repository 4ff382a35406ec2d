package com.apple.eawt;

/**
 * Stand-in for Apple's com.apple.eawt.QuitResponse (macOS Java extensions): answers the quit
 * request that java.awt.Desktop delivered.
 */
public class QuitResponse {

    private final java.awt.desktop.QuitResponse response;

    QuitResponse(java.awt.desktop.QuitResponse response) {
        this.response = response;
    }

    public void performQuit() {
        response.performQuit();
    }
}
