/*
 * Collects scroll-capture candidates under the root node, sorts them by two chained keys and
 * offers only the last one after sorting as a ScrollCaptureTarget. If there are no candidates, the
 * consumer is never called. The target's bounds come from the candidate's coordinates relative to
 * the root, and its scroll bounds come from the candidate's viewport.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;

import java.util.Arrays;
import java.util.function.Consumer;

public final class ScrollCaptureHandler {
   public final StateCell scrollCaptureAllowed;

   public ScrollCaptureHandler() {
      // Starts false; this handler is passed into each CaptureCallback it creates.
      this.scrollCaptureAllowed = SupportUtils.newStateCell(Boolean.FALSE);
   }

   public final void searchScrollCaptureTargets(HostView view, NodeOwner root, CallbackScope callback, Consumer consumer) {
      // The backing array starts with room for 16 candidates.
      ItemVector candidates = new ItemVector(new CaptureCandidate[16]);
      // Visits the root's descendants and adds each one offered to candidates through a reference
      // to ItemVector.add.
      SupportUtils.forEachChild(root.getRoot(), 0, new FunctionRef(1, candidates, ItemVector.class, "add", "add(Ljava/lang/Object;)Z", 8));
      ChainedComparator comparator = new ChainedComparator(new StateListener[]{CandidateOrder.primaryKey, CandidateOrder.secondaryKey}, (byte)0);
      Object last = null;
      // Only the first size slots are sorted, because the backing array can be longer than the
      // number of entries.
      Arrays.sort(candidates.content, 0, candidates.size, comparator);
      if (candidates.size != 0) {
         // The last entry after sorting is the one the comparator ranks highest.
         last = candidates.content[candidates.size - 1];
      }

      CaptureCandidate candidate = (CaptureCandidate)last;
      if (candidate != null) {
         IntBounds targetRect = candidate.viewport;
         CaptureScope hint = AppHelpers.captureScopeOf(callback);
         CaptureCallback captureCallback = new CaptureCallback(candidate.node, targetRect, hint, this, view);
         // The candidate's bounds are taken relative to the root of its coordinates, clipped to
         // that root.
         FloatRect relativeLayoutBounds = GeometryUtils.rootOf(candidate.coordinates).localBoundsOf(candidate.coordinates, true);
         // Packs left into the high 32 bits and top into the low 32. The Point below unpacks them,
         // so the point equals (left, top), e.g. (5, -3) round-trips.
         long scrollOffset = (long) targetRect.left << 32 | targetRect.top & 0xffffffffL;
         Rect boundingBox = RectUtils.toAndroidRect(RuntimeChecks.toIntBounds(relativeLayoutBounds));
         Point positionInWindow = new Point((int)(scrollOffset >> 32), (int)(scrollOffset & 4294967295L));
         ScrollCaptureTarget target = new ScrollCaptureTarget(view, boundingBox, positionInWindow, captureCallback);
         // Scroll bounds are the candidate's viewport, and the bounding box is its full layout
         // bounds.
         target.setScrollBounds(RectUtils.toAndroidRect(targetRect));
         consumer.accept(target);
      }

   }
}
