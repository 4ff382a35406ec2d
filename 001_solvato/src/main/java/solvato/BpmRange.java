/*
 * Three tempo ranges for beat detection, each with the int code the engine receives and an English
 * and a German display name.
 */
package solvato;

import java.util.Locale;

/**
 * Tempo range the beat detection searches in; value is what the engine receives.
 */
public enum BpmRange {
    SLOW(0, "Slow", "langsam"),
    MEDIUM(1, "Medium", "mittel"),
    FAST(2, "Fast", "schnell");

    public static BpmRange[] getAll() {
        return BpmRange.values().clone();
    }

    public final int value;
    private String englishName;
    private String germanName;

    private BpmRange(final int value, final String englishName, final String germanName) {
        this.value = value;
        this.englishName = englishName;
        this.germanName = germanName;
    }

    @Override
    public String toString() {
        // Locale.equals compares every field, so only a default of plain German with no country
        // gets the German name; German with Germany as country gets English.
        if (Locale.getDefault().equals(Locale.GERMAN)) {
            return germanName;
        }
        return englishName;
    }
}
