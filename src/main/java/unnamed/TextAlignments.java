/*
 * Resolves the START and END alignments once, when the class loads.
 */
package unnamed;

import android.text.Layout;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextAlignments {
   public static final Layout.Alignment START;
   public static final Layout.Alignment END;

   static {
      // looked up by name; ALIGN_NORMAL when a constant is absent
      Layout.Alignment[] alignments = Layout.Alignment.values();
      Layout.Alignment start = Layout.Alignment.ALIGN_NORMAL;
      int length = alignments.length;
      Layout.Alignment end = start;
      for (int index = 0; index < length; index++) {
         Layout.Alignment alignment = alignments[index];
         // Example: if values() holds ALIGN_LEFT and ALIGN_RIGHT, START and END take them. If
         // neither is present, both stay ALIGN_NORMAL, so END is never ALIGN_OPPOSITE.
         if (Intrinsics.areEqual(alignment.name(), "ALIGN_LEFT")) {
            start = alignment;
         } else if (Intrinsics.areEqual(alignment.name(), "ALIGN_RIGHT")) {
            end = alignment;
         }
      }
      START = start;
      END = end;
   }
}
