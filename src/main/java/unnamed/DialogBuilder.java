package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** The settings screen's dialogs: one open at a time (activeDialog). */
public final class DialogBuilder {
    public Dialog activeDialog;

    /** A slider from min to max at current; the value shows live and goes to settings on release. */
    public static void show(DialogBuilder manager, Context context, String title, Integer min, Integer max, int current, Function1<Object, Object> settings) {
        TextView valueText = new TextView(context);
        valueText.setText(String.valueOf(current));
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMin(min);
        seekBar.setMax(max);
        seekBar.setProgress(current);
        Ref.IntRef holder = new Ref.IntRef();
        holder.element = current;
        seekBar.setOnSeekBarChangeListener(new ProgressTextListener(holder, false, 1, valueText, context, settings));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(valueText);
        layout.addView(seekBar);
        open(manager, new AlertDialog.Builder(context).setTitle(title).setView(layout).create());
    }

    /** A colour as #AARRGGBB text; OK gives the colour to settings. */
    public static void showColor(DialogBuilder manager, Context context, String title, int current, Function1<Object, Object> settings) {
        EditText input = new EditText(context);
        input.setText(String.format("#%08X", current));
        open(manager, new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        settings.invoke(Color.parseColor(input.getText().toString().trim()));
                        AppUtils.performHaptic(context, FeedbackType.SELECT);
                    } catch (IllegalArgumentException | IndexOutOfBoundsException notAColour) {
                        // Text that is no colour (or none) leaves the setting as it was.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create());
    }

    /** Shows the slider's value (divided by scale when isFloat) and gives it to settings. */
    public static void commitSliderValue(boolean isFloat, Ref.IntRef holder, int scale, TextView valueText, Function1<Object, Object> settings) {
        Object value = isFloat ? (Object) (holder.element / (float) scale) : (Object) holder.element;
        valueText.setText(value.toString());
        settings.invoke(value);
    }

    private static void open(DialogBuilder manager, Dialog dialog) {
        if (manager.activeDialog != null) {
            manager.activeDialog.dismiss();
        }
        dialog.show();
        manager.activeDialog = dialog;
    }
}
