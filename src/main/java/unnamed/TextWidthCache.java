/*
 * Measures text width with an anti-aliased TextPaint and caches the result until dirty is set
 * again. The host is held only through a weak reference.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthCache {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final gr callback = new gr(this, (byte) 1);
    public float cachedWidth;
    public boolean dirty = true;
    public WeakReference owner = new WeakReference(null);
    public qr2 listener;

    public TextWidthCache(jr host) {
        this.owner = new WeakReference(host);
    }

    public final float measureWidth(String str) {
        // Once a width is measured, the cached width is returned for any string, including a
        // different one, until dirty is set to true.
        if (!this.dirty) {
            return this.cachedWidth;
        }
        TextPaint textPaint = this.paint;
        // A null string measures as 0.
        this.cachedWidth = str == null ? 0.0f : textPaint.measureText((CharSequence) str, 0, str.length());
        if (str != null) {
            float ascent = textPaint.getFontMetrics().ascent;
        }
        this.dirty = false;
        return this.cachedWidth;
    }
}
