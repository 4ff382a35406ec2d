package solvato;

/**
 * A named scope a search can run in, shown by its name.
 */
public class SearchScope {

    private final String name;
    private final int scope;

    public SearchScope(String name, int scope) {
        this.name = name;
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public int getScope() {
        return scope;
    }

    @Override
    public String toString() {
        return name;
    }
}
