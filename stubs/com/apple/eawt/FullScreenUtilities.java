package com.apple.eawt;

import java.awt.Window;

import javax.swing.RootPaneContainer;

/**
 * Stand-in for Apple's com.apple.eawt.FullScreenUtilities (macOS Java extensions): sets the
 * root-pane property that the macOS JDK reads to give a window its full-screen button.
 */
public class FullScreenUtilities {

    public static void setWindowCanFullScreen(Window window, boolean canFullScreen) {
        if (window instanceof RootPaneContainer) {
            ((RootPaneContainer) window).getRootPane().putClientProperty("apple.awt.fullscreenable", canFullScreen);
        }
    }
}
