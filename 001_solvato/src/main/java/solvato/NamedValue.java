package solvato;

/**
 * Simple class to associate a name with some value string.<br>
 *
 */

public class NamedValue {

  private String name;
  private String value;

  /**
   * Creates a new named value.<br>
   *
   * @param name   Name of the value
   * @param value  Value as string
   */
  public NamedValue(String name, String value) {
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
   * Compares the given object with this object and returns true if they
   * are equal. Two values are equal if their names are equal.<br>
   *
   * @param obj  Object to be compared with this object.
   * @return     True if they are equal, otherwise false.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof NamedValue) {
      // Only names are compared and values are ignored, so ("bpm", "120") equals ("bpm", "128").
      return ((NamedValue) obj).getName().equals(name);
    }
    else {
      // For any other object this is identity, which is never true here since obj is no
      // NamedValue.
      return super.equals(obj);
    }
  }

  /**
   * Hashes the name alone, as equals compares names only.<br>
   */
  @Override
  public int hashCode() {
    return name == null ? 0 : name.hashCode();
  }

  /**
   * Returns the name and value.<br>
   *
   * @return String with the format "name (value)"
   */
  @Override
  public String toString() {
    // Example: name "bpm", value "128" gives "bpm (128)".
    return name + " (" + value + ")";
  }
}
