/*
 * Applies a letter spacing given in pixels by turning it into the em units that
 * TextPaint.setLetterSpacing expects, and does so both when drawing and when measuring.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        // The em is text size times horizontal scale. Example: spacing 2 at size 16 and scale 1
        // sets 2/16 = 0.125 em.
        float emSize = textPaint.getTextScaleX() * textSize;
        // A zero em would give infinity or NaN, so in that case the spacing is left as it was.
        if (emSize != 0.0f) {
            textPaint.setLetterSpacing(this.letterSpacing / emSize);
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        // Measuring uses the same conversion, so the measured width matches the drawn width.
        float textSize = textPaint.getTextSize();
        float emSize = textPaint.getTextScaleX() * textSize;
        if (emSize != 0.0f) {
            textPaint.setLetterSpacing(this.letterSpacing / emSize);
        }
    }
}
