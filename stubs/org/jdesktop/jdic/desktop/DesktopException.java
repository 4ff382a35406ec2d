/*
 * Stand-in for JDIC's org.jdesktop.jdic.desktop.DesktopException (JDIC is served by no registry):
 * the error of a desktop call that could not be carried out.
 */
package org.jdesktop.jdic.desktop;

public class DesktopException extends Exception {

    public DesktopException(String message) {
        super(message);
    }

    public DesktopException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
