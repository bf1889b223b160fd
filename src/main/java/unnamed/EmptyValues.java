/*
 * Holds shared empties: a zero-length Object array and an EmptyContextImpl built with 0.
 */
package unnamed;

public abstract class EmptyValues {
   public static final Object[] EMPTY_ARRAY = new Object[0];
   public static final EmptyContextImpl EMPTY_CONTEXT = new EmptyContextImpl(0);
}
