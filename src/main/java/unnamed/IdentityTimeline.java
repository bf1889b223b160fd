/*
 * Timeline whose map returns each time unchanged, so a mapped time equals its input time.
 */
package unnamed;

public final class IdentityTimeline extends Timeline {
   @Override
   public final long map(long time) {
      return time;
   }

   public IdentityTimeline(SegmentList segments, SegmentList timings, int initialSegmentNumber) {
      super(segments, timings, initialSegmentNumber);
   }
}
