/*
 * Stand-in for JDIC's org.jdesktop.jdic.desktop.Desktop (JDIC is served by no registry): hands
 * open, browse and mail on to java.awt.Desktop.
 */
package org.jdesktop.jdic.desktop;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

public final class Desktop {

    private Desktop() {
    }

    public static void open(File file) throws DesktopException {
        try {
            desktop(java.awt.Desktop.Action.OPEN).open(file);
        } catch (IOException | IllegalArgumentException e) {
            throw new DesktopException(e);
        }
    }

    public static void browse(URL url) throws DesktopException {
        try {
            desktop(java.awt.Desktop.Action.BROWSE).browse(url.toURI());
        } catch (Exception e) {
            throw e instanceof DesktopException ? (DesktopException) e : new DesktopException(e);
        }
    }

    /** Opens the mail composer; a mailto link carries no attachments, so their paths go in the body. */
    public static void mail(Message message) throws DesktopException {
        StringBuilder body = new StringBuilder();
        for (File file : message.getAttachments()) {
            body.append(file.getAbsolutePath()).append("%0A");
        }
        try {
            desktop(java.awt.Desktop.Action.MAIL).mail(new URI("mailto:?body=" + body.toString().replace(" ", "%20")));
        } catch (Exception e) {
            throw e instanceof DesktopException ? (DesktopException) e : new DesktopException(e);
        }
    }

    private static java.awt.Desktop desktop(java.awt.Desktop.Action action) throws DesktopException {
        if (!java.awt.Desktop.isDesktopSupported() || !java.awt.Desktop.getDesktop().isSupported(action)) {
            throw new DesktopException("The desktop does not support " + action);
        }
        return java.awt.Desktop.getDesktop();
    }
}
