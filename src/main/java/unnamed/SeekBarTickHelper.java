/*
 * Loads the thumb, the tick mark drawable and the tick mark tint from styled attributes, keeps the
 * tick mark attached to the seek bar and draws max + 1 evenly spaced ticks. setTickMark runs
 * before the tint attributes are read, so its own applyTint call sees no tint flags; applyTint
 * runs again once they are set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.mlauncher.R;

/**
 * Handles drawing of SeekBar tick marks.
 */
public final class SeekBarTickHelper extends TaggedHolder {

    public final SeekBarView seekBar;

    /**
     * The has flags record whether the tint was set, so applyTint changes the drawable only for
     * values that were given.
     */
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public Drawable tickMark;

    public SeekBarTickHelper(SeekBarView seekBar) {
        super(seekBar, (byte) 0);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyle) {
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);

        final SeekBarView seekBar = this.seekBar;
        final Context context = seekBar.getContext();
        final int[] attrSet = Styleables.seekBar;
        final TintedAttrs attributes = TintedAttrs.obtain(R.attr.seekBarStyle, 0, context, attrs, attrSet);
        final TypedArray typedArray = (TypedArray) attributes.array;

        ViewAttrs.saveAttributes(seekBar, context, attrSet, attrs, typedArray, R.attr.seekBarStyle);

        // The thumb is replaced only when the attribute resolves to a drawable.
        final Drawable thumb = attributes.getKnownDrawable(0);

        if (thumb != null) {
            seekBar.setThumb(thumb);
        }

        setTickMark(attributes.getDrawable(1));

        // An unparseable mode value keeps the current tintMode as the fallback.
        if (typedArray.hasValue(3)) {
            tintMode = TintModes.parse(typedArray.getInt(3, -1), tintMode);
            hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            tintList = attributes.getColorStateList(2);
            hasTintList = true;
        }
        // The typed array is released here; applyTint uses only the stored fields.
        attributes.recycle();
        applyTint();
    }

    public final void applyTint() {
        if (tickMark != null && (hasTintList || hasTintMode)) {
            // mutate() gives this drawable its own state, so tinting does not change other
            // drawables that share the same resource.
            tickMark = tickMark.mutate();
            if (hasTintList) {
                tickMark.setTintList(tintList);
            }
            if (hasTintMode) {
                tickMark.setTintMode(tintMode);
            }
            // The drawable (or one of its children) may not have been
            // stateful before applying the tint, so let's try again.
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    private void setTickMark(Drawable tickMark) {
        // The old drawable is detached so it no longer invalidates the seek bar.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            tickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTint();
        }
        seekBar.invalidate();
    }

    public final void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            final int count = seekBar.getMax();
            // With max 0 or 1, no ticks are drawn.
            if (count > 1) {
                final int w = tickMark.getIntrinsicWidth();
                final int h = tickMark.getIntrinsicHeight();
                // A negative intrinsic size, meaning the drawable has none, falls back to a
                // half-size of 1, which gives a 2 by 2 box centered on the origin.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                tickMark.setBounds(-halfW, -halfH, halfW, halfH);

                // Example: width 300, padding 10 each side and max 4 give spacing 70, so ticks are
                // drawn at x = 10, 80, 150, 220 and 290.
                final float spacing = (float) (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight()) / count;
                final int saveCount = canvas.save();
                // The canvas origin moves to the left padding at half the height, so each tick is
                // centered on the track line.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
