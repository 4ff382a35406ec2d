/*
 * Enumerates three server kinds, each with a numeric index, a display name used by toString, and a
 * classpath path to a logo. The logo is loaded on the first getLogo call and cached in the
 * constant. fromIndex scans a copy of the constants and returns null for an unknown index.
 * parseName takes the constant name, not the display name, and throws IllegalArgumentException
 * when nothing matches.
 */
package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

public enum ServerType {
    SERVER_MIXLR(0, "Mixlr", "/com/solvato/model/pn/logo-mixlr.png"),
    SERVER_SHOUTCAST(1, "Shoutcast", "/com/solvato/model/pn/logo-shoutcast.png"),
    SERVER_ICECAST(2, "Icecast", "/com/solvato/model/pn/logo-icecast.png");

    public int index;
    public String displayName;

    private String logoPath;
    private ImageIcon logo;

    /**
     * Returns an array the caller may modify without affecting the constants or other callers.
     */
    public static ServerType[] copyValues() {
        return ServerType.values().clone();
    }

    public static ServerType parseName(String name) {
        return Enum.valueOf(ServerType.class, name);
    }

    private ServerType(final int index, final String displayName, final String logoPath) {
        this.index = index;
        this.displayName = displayName;
        this.logoPath = logoPath;
    }

    public int getIndex() {
        return index;
    }

    public ImageIcon getLogo() {
        // If the resource lookup or icon creation throws, the exception is swallowed and logo
        // stays null, so the next call tries again.
        if (logo == null) {
            try {
                URL url = getClass().getResource(logoPath);
                logo = new ImageIcon(url);
            }
            catch (Exception e) {
                // nop
            }
        }
        return logo;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
    
    public static ServerType fromIndex(int index) {
        for (ServerType s : copyValues()) {
            if (s.getIndex() == index) {
                return s;
            }
        }
        return null;
    }
}
