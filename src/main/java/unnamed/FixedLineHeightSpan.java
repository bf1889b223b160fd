package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float height;

    public FixedLineHeightSpan(float spToPx) {
        this.height = spToPx;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int height = fm.descent - fm.ascent;
        // Metrics with no positive height are left untouched, which also avoids dividing by zero.
        if (height <= 0) {
            return;
        }
        // The target is rounded up to whole pixels. Example: ascent -8, descent 2, height 15 gives
        // descent 3 and ascent -12.
        int ceil = (int) (float) Math.ceil(this.height);
        // scale the descent to the new height and put the rest above the baseline
        int ceil2 = (int) Math.ceil((double) fm.descent * ((ceil * 1.0f) / height));
        fm.descent = ceil2;
        fm.ascent = ceil2 - ceil;
    }
}
