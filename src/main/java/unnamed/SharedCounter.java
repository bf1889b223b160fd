/*
 * Integer counter over a replaying slot flow, read and updated through the newest buffered
 * element.
 */
package unnamed;

public final class SharedCounter extends AbstractSlotFlow implements ValueSource {

   @Override
   public final Object getValue() {
      Integer value;
      synchronized(this) {
         // The mask wraps correctly only for a power-of-two buffer length: an end of 9 in 8 slots
         // reads (9 - 1) & 7 = 0.
         Object[] buffer = this.buffer;
         // newest slot of the ring buffer
         value = ((Number) buffer[(int) (this.head + (int) (this.size() + this.tail - this.head) - 1L) & (buffer.length - 1)]).intValue();
      }
      return value;
   }

   public final void add(int delta) {
      synchronized(this) {
         Object[] buffer = this.buffer;
         // Reading and writing inside one lock on this keeps concurrent add calls from losing each
         // other's deltas.
         this.setLatest(((Number) buffer[(int) (this.head + (int) (this.size() + this.tail - this.head) - 1L) & (buffer.length - 1)]).intValue() + delta);
      }
   }

   public SharedCounter(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow) {
      super(replay, extraBufferCapacity, onBufferOverflow);
   }
}
