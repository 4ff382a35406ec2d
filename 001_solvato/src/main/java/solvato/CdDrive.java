package solvato;

/**
 * A CD drive as the engine names it.
 */
public class CdDrive {
    private final String name;
    private final String description;

    public CdDrive(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public String toString() {
        return description.length() > 0 ? name + " " + description : name;
    }
}
