/*
 * Lists the four top-level categories, each with a German display label and a code from 1 to 4.
 */
package solvato;

public enum CategoryKind
{
    CATEGORY_MEDIATHEK("Mediathek",1),
    CATEGORY_PLAYLISTS("Wiedergabelisten",2),
    CATEGORY_DEVICES("Ger\u00e4te",3),
    CATEGORY_STORE("Store",4);
    public static CategoryKind[] copyOfValues()
    {
        return values().clone();
    }
    public static CategoryKind byName(String name)
    {
        // Matches constant names such as CATEGORY_STORE, not labels; any other name throws
        // IllegalArgumentException.
        return CategoryKind.valueOf(CategoryKind.class, name);
    }
    public String label;
    public int code;
    CategoryKind(String label, int code)
    {
        this.label = label;
        this.code = code;
    }
}
