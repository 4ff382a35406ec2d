package solvato;

import java.util.Arrays;
import java.util.Collection;

/**
 * Prints values to the console for the developer checks.
 */
public class Dump {

  /**
   * Prints the label and the value; an array or collection is printed one element a line.
   */
  public static void print(String label, Object value) {
    if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
    if (value instanceof Collection) {
      Collection<?> items = (Collection<?>) value;
      System.out.println(label + " (" + items.size() + "):");
      for (Object item : items) System.out.println("  " + item);
    } else {
      System.out.println(label + " = " + value);
    }
  }
}
