/*
 * Two-argument callback that takes an hour and a minute and pushes them into the hour and minute
 * picker states. It then saves both to shared preferences, under the bedtime end keys when mode is
 * 0 and under the bedtime start keys for any other mode. The hour is written inside the switch and
 * the minute after it, using the preferences and key the branch chose. For example, mode 1 with
 * (22, 30) sets the pickers to 22 and 30, then writes BEDTIME_START_HOUR=22 and
 * BEDTIME_START_MINUTE=30.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BedtimePickerAction implements Function2<Object, Object, Object> {
    public final int mode;

    public final SettingsFragment fragment;

    public final MutableIntState hourPicker;

    public final MutableIntState minutePicker;

    public BedtimePickerAction(SettingsFragment fragment, MutableIntState hourPicker, MutableIntState minutePicker, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public Object invoke(Object hourValue, Object minuteValue) {
        // Both arguments must be Integers; a null or any other type fails here, before any picker
        // or preference changes.
        int hour = (Integer)hourValue;
        int minute = (Integer)minuteValue;
        SharedPreferences minutePreferences;
        String minuteKey;
        switch(mode) {
            case 0:
                hourPicker.setIntValue(hour);
                minutePicker.setIntValue(minute);
                // The fragment's prefs are read again before each write. If they are still unset,
                // the throw reports the uninitialized property "prefs", but the pickers have
                // already been updated by then.
                AppInfo info = fragment.prefs;
                if (info != null) {
                    PrefWriter.putInt(info.preferences, "BEDTIME_END_HOUR", hour);
                    info = fragment.prefs;
                    if (info != null) {
                        minutePreferences = info.preferences;
                        minuteKey = "BEDTIME_END_MINUTE";
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            default:
                hourPicker.setIntValue(hour);
                minutePicker.setIntValue(minute);
                info = fragment.prefs;
                if (info != null) {
                    PrefWriter.putInt(info.preferences, "BEDTIME_START_HOUR", hour);
                    info = fragment.prefs;
                    if (info != null) {
                        minutePreferences = info.preferences;
                        minuteKey = "BEDTIME_START_MINUTE";
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
        }

        // This minute write is shared by both branches and is reached only through their break
        // statements, since every other path throws.
        PrefWriter.putInt(minutePreferences, minuteKey, minute);
        return Unit.INSTANCE;
    }
}
