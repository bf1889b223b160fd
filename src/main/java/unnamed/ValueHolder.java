/*
 * Mutable box holding one Target reference, with no logic of its own.
 */
package unnamed;

public final class ValueHolder {
   public Target target;
}
