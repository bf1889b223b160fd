/*
 * Holds a shared zero-length int array, created once in the static initializer.
 */
package unnamed;

public abstract class ArrayConstants {
   public static final int[] EMPTY_INT_ARRAY;

   static {
      new CountHolder(0);
      EMPTY_INT_ARRAY = new int[0];
   }
}
