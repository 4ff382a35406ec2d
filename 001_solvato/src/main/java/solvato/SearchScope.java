package solvato;

/**
 * A named scope a search can run in, shown by its name.
 */
public class SearchScope {

    private final String name;

    public SearchScope(String name, int scope) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
