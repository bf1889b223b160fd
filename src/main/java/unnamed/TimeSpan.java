/*
 * Immutable span from start to end, with an inclusive flag.
 */
package unnamed;

public final class TimeSpan {
   public final long start;
   public final long end;
   public final boolean inclusive;

   public TimeSpan(long start, long end, boolean inclusive) {
      this.start = start;
      this.end = end;
      this.inclusive = inclusive;
   }
}
