/*
 * Single-method contract that takes a value plus an m00 argument and returns an Object.
 */
package unnamed;

public interface ValueAction {
   Object apply(Object value, m00 continuation);
}
