package com.apple.eawt;

/**
 * Stand-in for Apple's com.apple.eawt.AppEvent (macOS Java extensions): the quit event only.
 */
public abstract class AppEvent {

    public static class QuitEvent extends AppEvent {
    }
}
