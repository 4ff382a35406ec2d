/*
 * Holds a mutable name and value pair whose identity in equals and hashCode is its name alone.
 */
package solvato;

public class NamedPair {
    private String name;
    private String value;
    public NamedPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Only the name is compared, so pairs with the same name but different values are equal and a
     * HashSet keeps just the first. Non-NamedPair arguments fall back to identity comparison.
     */
    public boolean equals(Object obj) {
        if (obj instanceof NamedPair) {
            return ((NamedPair)obj).getName().equals(name);
        } else {
            return super.equals(obj);
        }
    }
    /**
     * A null name hashes to 0; otherwise the hash follows the name, matching equals.
     */
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
    public String toString() {
        return name + " (" + value + ")";
    }
}
