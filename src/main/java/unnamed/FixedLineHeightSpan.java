/*
 * Forces every line it covers to one fixed pixel height by rewriting the font metrics, while
 * keeping the descent's share of the line.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float height;

    public FixedLineHeightSpan(float height) {
        this.height = height;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int currentHeight = fm.descent - fm.ascent;
        // A zero or negative height would divide by zero below, so in that case the metrics are
        // left alone.
        if (currentHeight <= 0) {
            return;
        }
        // Example: height 20.3 rounds up to 21. With ascent -16 and descent 4, the current height
        // is 20, the descent becomes ceil(4*21/20) = 5, and the ascent becomes 5-21 = -16.
        int targetHeight = (int) (float) Math.ceil(this.height);
        // scale the descent to the new height and put the rest above the baseline
        int descent = (int) Math.ceil((double) fm.descent * ((targetHeight * 1.0f) / currentHeight));
        fm.descent = descent;
        fm.ascent = descent - targetHeight;
    }
}
