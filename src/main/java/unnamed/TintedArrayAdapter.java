package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * Dropdown adapter that paints the item matching the field's current text with the theme's
 * selected color, a ripple and focus states.
 */
public final class TintedArrayAdapter extends ArrayAdapter<String> {

    public final DropdownTextView theme;

    public ColorStateList pressedTints;
    public ColorStateList highlightTints;

    public TintedArrayAdapter(DropdownTextView theme, Context context, int id, String[] options) {
        super(context, id, options);
        this.theme = theme;
        this.updateTints();
    }

    /**
     * The tints are cached, so this must run again whenever the theme's selected or ripple colors
     * change.
     */
    public final void updateTints() {
        // The ripple shows only while pressed and is transparent in every other state. There is no
        // ripple list when the theme has no ripple color.
        pressedTints = this.theme.selectedItemRippleColor != null ? new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{},
        }, new int[]{
                this.theme.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_pressed}, Color.TRANSPARENT),
                Color.TRANSPARENT,

        }) : null;
        // States are matched in order, with the empty set last as the fallback. Selected or
        // hovered (not pressed) composites the ripple color over the selected color. Any other
        // state is plain selected color.
        highlightTints = this.theme.selectedItemColor != Color.TRANSPARENT && this.theme.selectedItemRippleColor != null ? new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                new int[]{},
        }, new int[]{
                ColorMixer.composite(this.theme.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                        this.theme.selectedItemColor),
                ColorMixer.composite(this.theme.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                        this.theme.selectedItemColor),
                this.theme.selectedItemColor,
        }) : null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View src = super.getView(position, convertView, parent);
        if (src instanceof TextView) {
            TextView child = (TextView) src;
            Drawable background = null;
            // Only the row whose text equals the field's text gets a background.
            if (this.theme.getText().toString().contentEquals(child.getText())
                    && this.theme.selectedItemColor != Color.TRANSPARENT) {

                background = new ColorDrawable(this.theme.selectedItemColor);

                // When pressedTints exists, highlightTints does too: both need a ripple color, and
                // the selected color was checked above.
                if (pressedTints != null) {
                    background.setTintList(this.highlightTints);
                    RippleDrawable ripple = new RippleDrawable(pressedTints, background, null);
                    FocusRingDrawable focusRing = FocusRingDrawable.e(this.getContext(), ripple, null);
                    if (focusRing != null) {
                        focusRing.B.x = theme.focusRingState;
                    }
                    background = ripple;
                }

            }
            // A null background is set on purpose, so a recycled row that was highlighted before
            // is cleared.
            child.setBackground(background);
        }
        return src;
    }
}
