/*
 * Returns the stored long from getValue whatever the mode byte holds, because both switch branches
 * yield the same field, so mode never changes the result.
 */
package unnamed;

public final class ConstantLongProvider implements LongProvider {
   public final byte mode;
   public final long value;

   public ConstantLongProvider(long value, byte mode) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final long getValue() {
      switch (this.mode) {
         case 0:
            return this.value;
         default:
            return this.value;
      }
   }
}
