package unnamed;

import android.content.SharedPreferences;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

/**
 * Stores a picked bedtime in the picker states and the shared preferences. Mode 0 writes the end
 * time, and any other mode writes the start time.
 */
public final class BedtimePickerAction implements BinaryOperation {
    public final byte mode;

    public final SettingsFragment fragment;

    public final ju1 hourPicker;

    public final ju1 minutePicker;

    public BedtimePickerAction(SettingsFragment $fragment, ju1 $hourPicker, ju1 $minutePicker, byte mode) {
        this.mode = mode;
        this.fragment = $fragment;
        this.hourPicker = $hourPicker;
        this.minutePicker = $minutePicker;
    }

    @Override
    public Object invoke(Object hourValue, Object minuteValue) {
        // Both arguments must be Integers. A null or another type throws on the cast or on
        // unboxing.
        int hour = (Integer)hourValue;
        int minute = (Integer)minuteValue;
        byte currentMode = mode;
        sy2 result = sy2.a;
        ju1 minuteState = minutePicker;
        ju1 hourState = hourPicker;
        SettingsFragment owner = fragment;
        SharedPreferences minutePreferences;
        String minuteKey;
        switch(currentMode) {
            case 0:
                // The picker states are updated before the preferences are touched, so they change
                // even when appInfo is null and the call throws.
                hourState.g(hour);
                minuteState.g(minute);
                AppInfo info = owner.appInfo;
                if (info != null) {
                    SharedPreferences preferences = info.prefs;
                    PrefWriter.putInt(preferences, "BEDTIME_END_HOUR", hour);
                    // appInfo is read again before the minute write. If it is null here, only the
                    // hour key has been stored.
                    info = owner.appInfo;
                    if (info != null) {
                        minutePreferences = info.prefs;
                        minuteKey = "BEDTIME_END_MINUTE";
                        break;
                    } else {
                        NullSafe.throwUninitialized("prefs");
                        throw null;
                    }
                } else {
                    NullSafe.throwUninitialized("prefs");
                    throw null;
                }
            default:
                hourState.g(hour);
                minuteState.g(minute);
                info = owner.appInfo;
                if (info != null) {
                    SharedPreferences prefs = info.prefs;
                    PrefWriter.putInt(prefs, "BEDTIME_START_HOUR", hour);
                    info = owner.appInfo;
                    if (info != null) {
                        minutePreferences = info.prefs;
                        minuteKey = "BEDTIME_START_MINUTE";
                        break;
                    } else {
                        NullSafe.throwUninitialized("prefs");
                        throw null;
                    }
                } else {
                    NullSafe.throwUninitialized("prefs");
                    throw null;
                }
        }

        // This minute write is shared by both modes. The switch only chooses the preferences and
        // the key to use.
        PrefWriter.putInt(minutePreferences, minuteKey, minute);
        return result;
    }
}
