/*
 * A track type that adds exists to everything it inherits from MeterDefaults.
 */
package solvato;

public interface Track extends MeterDefaults {
  boolean exists();
}
