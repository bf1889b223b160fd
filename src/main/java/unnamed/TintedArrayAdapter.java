/*
 * Keeps two ColorStateLists derived from the DropdownTextView's selected and ripple colors, built
 * in the constructor and rebuilt by updateTints. getView gives a colored background only to the
 * TextView row whose text equals the field's current text, adding a ripple when a ripple color
 * exists. Every other row gets a null background.
 */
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
 * Dropdown adapter that paints the item matching the field's current text with the field's
 * selected color, a ripple and focus states.
 */
public final class TintedArrayAdapter extends ArrayAdapter<String> {

    public final DropdownTextView textField;

    /**
     * Null whenever the field has no ripple color.
     */
    public ColorStateList pressedTints;
    /**
     * Null when the selected color is transparent or there is no ripple color.
     */
    public ColorStateList highlightTints;

    public TintedArrayAdapter(DropdownTextView textField, Context context, int id, String[] options) {
        super(context, id, options);
        this.textField = textField;
        this.updateTints();
    }

    /**
     * The tints are cached, so this must run again whenever the field's selected or ripple colors
     * change.
     */
    public final void updateTints() {
        // The ripple shows only while pressed and is transparent in every other state. There is no
        // ripple list when the field has no ripple color.
        pressedTints = this.textField.selectedItemRippleColor != null ? new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{},
        }, new int[]{
                this.textField.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_pressed}, Color.TRANSPARENT),
                Color.TRANSPARENT,

        }) : null;
        // States marked with a negative attribute require that state to be absent. Selected or
        // hovered rows that are not pressed get the ripple color for that state composited onto
        // selectedItemColor, and all other states use plain selectedItemColor.
        highlightTints = this.textField.selectedItemColor != Color.TRANSPARENT && this.textField.selectedItemRippleColor != null ? new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                new int[]{},
        }, new int[]{
                ColorMixer.composite(this.textField.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                        this.textField.selectedItemColor),
                ColorMixer.composite(this.textField.selectedItemRippleColor.getColorForState(new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                        this.textField.selectedItemColor),
                this.textField.selectedItemColor,
        }) : null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView child = (TextView) view;
            Drawable background = null;
            // Rows that do not match, or a transparent selected color, leave background null. That
            // clears any background left on a recycled convertView.
            if (this.textField.getText().toString().contentEquals(child.getText())
                    && this.textField.selectedItemColor != Color.TRANSPARENT) {

                background = new ColorDrawable(this.textField.selectedItemColor);

                // Inside this branch a non-null pressedTints means the ripple color exists and the
                // selected color is not transparent, so highlightTints is also non-null.
                if (pressedTints != null) {
                    background.setTintList(this.highlightTints);
                    RippleDrawable ripple = new RippleDrawable(pressedTints, background, null);
                    FocusRingDrawable focusRing = FocusRingDrawable.e(this.getContext(), ripple, null);
                    if (focusRing != null) {
                        // The focus ring only takes the field's focusRingState; the ripple, not
                        // the ring, becomes the row background.
                        focusRing.B.x = textField.focusRingState;
                    }
                    background = ripple;
                }

            }
            // Views that are not TextViews are returned unchanged.
            child.setBackground(background);
        }
        return view;
    }
}
