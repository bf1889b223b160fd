/*
 * Tracks a seek bar's position as the user drags, shows it in a text view either as an integer or
 * divided by scale, and on release commits the value through the dialog helper and plays a
 * selection haptic.
 */
package unnamed;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {
    public final Ref.IntRef holder;
    public final boolean isFloat;
    public final byte scale;
    public final TextView valueText;
    public final Context context;
    public final Function1<Object, Object> settings;

    public ProgressTextListener(Ref.IntRef holder, boolean isFloat, int scale, TextView valueText, Context context, Function1<Object, Object> settings) {
        this.holder = holder;
        this.isFloat = isFloat;
        this.scale = (byte) scale;
        this.valueText = valueText;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The shared ref holds the latest progress, so the commit on release reads it.
        holder.element = progress;
        // Float mode divides by scale, so progress 25 with scale 10 shows "2.5"; otherwise the raw
        // integer is shown.
        Object shown = this.isFloat ? (Number) Float.valueOf(((float) progress) / this.scale) : Integer.valueOf(progress);
        valueText.setText(shown.toString());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The commit runs only when touch tracking stops, not on each change, and the haptic
        // follows it.
        DialogBuilder.commitSliderValue(isFloat, holder, scale, valueText, settings);
        AppUtils.performHaptic(context, FeedbackType.SELECT);
    }
}
