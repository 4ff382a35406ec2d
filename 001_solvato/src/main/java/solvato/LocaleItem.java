package solvato;

import java.util.Locale;

/**
 * A language in the locale combo box, shown by its own name, e.g. "Deutsch".
 */
public class LocaleItem {

    private final Locale locale;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocaleItem && ((LocaleItem) o).locale.equals(locale);
    }

    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public String toString() {
        return locale.getDisplayName(locale);
    }
}
