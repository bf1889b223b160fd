/*
 * Adds no leading margin. On a layout's final line, and only when that line is ellipsized, it
 * shifts the canvas right by the line's start X plus its ellipsis width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisMarginSpan implements LeadingMarginSpan {
   @Override
   public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
         CharSequence text, int start, int end, boolean first, Layout layout) {
      if (layout != null && paint != null) {
         int line = layout.getLineForOffset(start);
         if (line == layout.getLineCount() - 1) {
            ThreadLocal state = EllipsisState.current;
            if (layout.getEllipsisCount(line) > 0) {
               float lineStartX = Helpers.getLineStartX(layout, line, paint);
               float totalLineWidth = Helpers.getEllipsisWidth(layout, line, paint) + lineStartX;
               // A total of zero means there is nothing to shift, so the canvas is left untouched.
               if (totalLineWidth == 0.0F) {
                  return;
               }
               // The translation stays on the canvas, so whatever draws next on it is offset by
               // the same amount.
               canvas.translate(totalLineWidth, 0.0F);
            }
         }
      }
   }

   @Override
   public final int getLeadingMargin(boolean first) {
      return 0;
   }
}
