/*
 * Declares a single boolean validity check for implementing types.
 */
package app.common;

public interface Checkable {
  boolean isValid();
}
