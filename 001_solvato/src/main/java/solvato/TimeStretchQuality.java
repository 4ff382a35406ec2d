/*
 * Lists three time-stretching quality levels, each with an index plus an English and a German
 * label. toString picks the German label only when the default locale equals Locale.GERMAN
 * exactly. A default locale carrying a country, such as German for Germany, therefore gets the
 * English label. parseName expects the constant name and throws IllegalArgumentException when none
 * matches.
 */
package solvato;

import java.util.Locale;

public enum TimeStretchQuality {
    TIMESTRETCHING_QUALITY_CRISP_BEATS(0, "Crisp Beats", "knackige Beats"),
    TIMESTRETCHING_QUALITY_COMPROMISE(1, "Compromise", "Kompromiss"),
    TIMESTRETCHING_QUALITY_CLEAR_SOUND(2, "Clear Sound", "klarer Sound");

    public static TimeStretchQuality[] copyValues() {
        return TimeStretchQuality.values().clone();
    }

    public static TimeStretchQuality parseName(String name) {
        return Enum.valueOf(TimeStretchQuality.class, name);
    }

    private int index;
    private String englishName;
    private String germanName;

    private TimeStretchQuality(final int index, final String englishName, final String germanName) {
        this.index = index;
        this.englishName = englishName;
        this.germanName = germanName;
    }

    public int getIndex() {
        return index;
    }

    public String getEnglishName() {
        return englishName;
    }

    @Override
    public String toString() {
        if (Locale.getDefault().equals(Locale.GERMAN)) {
            return germanName;
        }
        return englishName;
    }
}
