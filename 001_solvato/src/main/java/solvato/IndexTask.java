package solvato;

/**
 * Tasks, die für eine Datei anstehen. Sie werden als Inhalt des
 * Feldes taskField in der Index-Datenbank gespeichert.<br>
 */

public enum IndexTask {

  NONE, NEW, TAGS, LENGTH, WATCH;

  public static IndexTask[] copyValues() {
    return values().clone();
  }

  /**
   * Throws IllegalArgumentException for a name that is no constant.
   */
  public static IndexTask fromName(String name) {
    return Enum.valueOf(IndexTask.class, name);
  }
}
