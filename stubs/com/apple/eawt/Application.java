package com.apple.eawt;

import java.awt.Desktop;

/**
 * Stand-in for Apple's com.apple.eawt.Application (macOS Java extensions): the members the
 * program calls. The quit handler goes to java.awt.Desktop where this platform sends quit
 * requests; elsewhere no quit request arrives and closing the window ends the program.
 */
public class Application {

    private static final Application application = new Application();

    public static Application getApplication() {
        return application;
    }

    public void setQuitHandler(QuitHandler handler) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
            Desktop.getDesktop().setQuitHandler((e, response) ->
                    handler.handleQuitRequestWith(new AppEvent.QuitEvent(), new QuitResponse(response)));
        }
    }
}
