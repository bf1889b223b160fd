/*
 * Handles a new numeric setting value from a settings control. Each call writes the value into the
 * shared MutableIntState, then stores it as an int preference under a key picked by kind. Cases
 * 14, 16, 20 and 24 also push it into a SettingsViewModel field. The fragment's prefs must be set
 * before the call, and for those four cases its viewModel too. Otherwise an
 * UninitializedPropertyAccessException is thrown after viewState has already changed. Every normal
 * path returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChangeHandler implements Function1<Object, Object> {
    public final int kind;
    public final SettingsFragment fragment;
    /**
     * Shared with the settings UI. Every case writes the new int here before touching preferences,
     * so readers of this state see the value even when the store step then throws.
     */
    public final MutableIntState viewState;

    /**
     * kind is fixed here. 0 to 24 select a named case; any other number, negative ones included,
     * falls to the default, which writes TEXT_SIZE_SETTINGS.
     */
    public PreferenceChangeHandler(SettingsFragment fragment, MutableIntState viewState, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // Unit.INSTANCE is the only normal result, so callers learn nothing from the return value.
        Unit unit = Unit.INSTANCE;
        MutableIntState viewState = this.viewState;
        SettingsFragment settingsFragment = this.fragment;
        // Two groups of cases: keys ending in COLOR cast the value to Integer. Size, padding,
        // count, strength and opacity keys cast it to Number and call intValue.
        switch (kind) {
            case 0:
                // Integer cases unbox value directly, so a Long or Float throws ClassCastException
                // before viewState or preferences change.
                int intValue = (Integer) value;
                // State is set before prefs is checked. If value is 0xFF000000 and prefs is still
                // unset, viewState holds that int, nothing is stored, and the call throws.
                viewState.setIntValue(intValue);
                AppInfo appInfo2 = settingsFragment.prefs;
                if (appInfo2 != null) {
                    PrefWriter.putInt(appInfo2.preferences, "ALARM_CLOCK_COLOR", intValue);
                } else {
                    // The Kotlin helper always throws UninitializedPropertyAccessException naming
                    // the property, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 1:
                // A null value fails while being unboxed with NullPointerException, before
                // viewState is touched.
                int intValue2 = (Integer) value;
                viewState.setIntValue(intValue2);
                AppInfo appInfo3 = settingsFragment.prefs;
                if (appInfo3 != null) {
                    PrefWriter.putInt(appInfo3.preferences, "DATE_COLOR", intValue2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 2:
                int intValue3 = (Integer) value;
                viewState.setIntValue(intValue3);
                AppInfo appInfo4 = settingsFragment.prefs;
                if (appInfo4 != null) {
                    PrefWriter.putInt(appInfo4.preferences, "SHORTCUT_ICONS_COLOR", intValue3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 3:
                int intValue4 = (Integer) value;
                viewState.setIntValue(intValue4);
                AppInfo appInfo5 = settingsFragment.prefs;
                if (appInfo5 != null) {
                    PrefWriter.putInt(appInfo5.preferences, "BUBBLE_MESSAGE_COLOR", intValue4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 4:
                // Number cases accept any Number and truncate through intValue. A Float 18.9f
                // stores 18, a Float -2.5f stores -2, and a Long 4294967297 wraps to 1.
                Number number = (Number) value;
                viewState.setIntValue(number.intValue());
                AppInfo appInfo6 = settingsFragment.prefs;
                if (appInfo6 != null) {
                    // intValue is called a second time here. For the standard Number types it
                    // returns the same int just put in viewState, so state and preference agree.
                    PrefWriter.putInt(appInfo6.preferences, "CLOCK_SIZE_TEXT", number.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 5:
                // Negative ints, such as one with the top bit set, are stored unchanged, since no
                // case masks or checks the bits.
                int intValue5 = (Integer) value;
                viewState.setIntValue(intValue5);
                AppInfo appInfo7 = settingsFragment.prefs;
                if (appInfo7 != null) {
                    PrefWriter.putInt(appInfo7.preferences, "BUBBLE_TIMEDATE_COLOR", intValue5);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 6:
                Number number2 = (Number) value;
                viewState.setIntValue(number2.intValue());
                AppInfo appInfo8 = settingsFragment.prefs;
                if (appInfo8 != null) {
                    PrefWriter.putInt(appInfo8.preferences, "DATE_SIZE_TEXT", number2.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 7:
                int intValue6 = (Integer) value;
                viewState.setIntValue(intValue6);
                AppInfo appInfo9 = settingsFragment.prefs;
                if (appInfo9 != null) {
                    PrefWriter.putInt(appInfo9.preferences, "BATTERY_COLOR", intValue6);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 8:
                int intValue7 = (Integer) value;
                viewState.setIntValue(intValue7);
                AppInfo appInfo10 = settingsFragment.prefs;
                if (appInfo10 != null) {
                    PrefWriter.putInt(appInfo10.preferences, "INPUT_MESSAGE_COLOR", intValue7);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 9:
                // No case validates its range. A Double 8.0 stores 8, and -4 is stored as -4.
                Number number3 = (Number) value;
                viewState.setIntValue(number3.intValue());
                AppInfo appInfo11 = settingsFragment.prefs;
                if (appInfo11 != null) {
                    PrefWriter.putInt(appInfo11.preferences, "TEXT_PADDING_SIZE", number3.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 10:
                Number number4 = (Number) value;
                viewState.setIntValue(number4.intValue());
                AppInfo appInfo12 = settingsFragment.prefs;
                if (appInfo12 != null) {
                    PrefWriter.putInt(appInfo12.preferences, "ALARM_SIZE_TEXT", number4.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 11:
                int intValue8 = (Integer) value;
                viewState.setIntValue(intValue8);
                AppInfo appInfo13 = settingsFragment.prefs;
                if (appInfo13 != null) {
                    PrefWriter.putInt(appInfo13.preferences, "INPUT_MESSAGEHINT_COLOR", intValue8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 12:
                Number number5 = (Number) value;
                viewState.setIntValue(number5.intValue());
                AppInfo appInfo14 = settingsFragment.prefs;
                if (appInfo14 != null) {
                    PrefWriter.putInt(appInfo14.preferences, "DAILY_WORD_SIZE_TEXT", number5.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 13:
                int intValue9 = (Integer) value;
                viewState.setIntValue(intValue9);
                AppInfo appInfo15 = settingsFragment.prefs;
                if (appInfo15 != null) {
                    PrefWriter.putInt(appInfo15.preferences, "BACKGROUND_COLOR", intValue9);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 14:
                // One of four cases that also reach the view model. The order is viewState, then
                // the preference, then viewModel.recentCounter.
                Number number6 = (Number) value;
                viewState.setIntValue(number6.intValue());
                AppInfo appInfo16 = settingsFragment.prefs;
                if (appInfo16 != null) {
                    PrefWriter.putInt(appInfo16.preferences, "RECENT_COUNTER", number6.intValue());
                    // viewModel is checked only after the preference write. If it is
                    // uninitialized, the new count is already persisted when the exception is
                    // thrown.
                    SettingsViewModel settingsViewModel = settingsFragment.viewModel;
                    if (settingsViewModel != null) {
                        settingsViewModel.recentCounter.setValue(number6.intValue());
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Reached only when prefs is null. Here the prefs check wraps the viewModel step,
                // so this throw follows the if instead of sitting in an else.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 15:
                Number number7 = (Number) value;
                viewState.setIntValue(number7.intValue());
                AppInfo appInfo17 = settingsFragment.prefs;
                if (appInfo17 != null) {
                    PrefWriter.putInt(appInfo17.preferences, "APP_SIZE_TEXT", number7.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 16:
                // Same three-step order as case 14, ending in homePagesNum. For example, 3.0f
                // stores 3 in the state, the preference and the view model.
                Number number8 = (Number) value;
                viewState.setIntValue(number8.intValue());
                AppInfo appInfo18 = settingsFragment.prefs;
                if (appInfo18 != null) {
                    PrefWriter.putInt(appInfo18.preferences, "HOME_PAGES_NUM", number8.intValue());
                    SettingsViewModel settingsViewModel2 = settingsFragment.viewModel;
                    if (settingsViewModel2 != null) {
                        settingsViewModel2.homePagesNum.setValue(number8.intValue());
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 17:
                int intValue10 = (Integer) value;
                viewState.setIntValue(intValue10);
                AppInfo appInfo19 = settingsFragment.prefs;
                if (appInfo19 != null) {
                    PrefWriter.putInt(appInfo19.preferences, "BUBBLE_BACKGROUND_COLOR", intValue10);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 18:
                int intValue11 = (Integer) value;
                viewState.setIntValue(intValue11);
                AppInfo appInfo20 = settingsFragment.prefs;
                if (appInfo20 != null) {
                    PrefWriter.putInt(appInfo20.preferences, "DAILY_WORD_COLOR", intValue11);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 19:
                int intValue12 = (Integer) value;
                viewState.setIntValue(intValue12);
                AppInfo appInfo21 = settingsFragment.prefs;
                if (appInfo21 != null) {
                    PrefWriter.putInt(appInfo21.preferences, "NOTES_BACKGROUND_COLOR", intValue12);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 20:
                // Same order as case 14, ending in filterStrength.
                Number number9 = (Number) value;
                viewState.setIntValue(number9.intValue());
                AppInfo appInfo22 = settingsFragment.prefs;
                if (appInfo22 != null) {
                    PrefWriter.putInt(appInfo22.preferences, "FILTER_STRENGTH", number9.intValue());
                    SettingsViewModel settingsViewModel3 = settingsFragment.viewModel;
                    if (settingsViewModel3 != null) {
                        settingsViewModel3.filterStrength.setValue(number9.intValue());
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 21:
                int intValue13 = (Integer) value;
                viewState.setIntValue(intValue13);
                AppInfo appInfo23 = settingsFragment.prefs;
                if (appInfo23 != null) {
                    PrefWriter.putInt(appInfo23.preferences, "BUBBLE_CATEGORY_COLOR", intValue13);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 22:
                int intValue14 = (Integer) value;
                viewState.setIntValue(intValue14);
                AppInfo appInfo24 = settingsFragment.prefs;
                if (appInfo24 != null) {
                    PrefWriter.putInt(appInfo24.preferences, "CLOCK_COLOR", intValue14);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 23:
                Number number10 = (Number) value;
                viewState.setIntValue(number10.intValue());
                AppInfo appInfo25 = settingsFragment.prefs;
                if (appInfo25 != null) {
                    PrefWriter.putInt(appInfo25.preferences, "BATTERY_SIZE_TEXT", number10.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
            case 24:
                // Same order as case 14, ending in appOpacity. No clamping is done, so 300 or -1
                // is stored as given.
                Number number11 = (Number) value;
                viewState.setIntValue(number11.intValue());
                AppInfo appInfo26 = settingsFragment.prefs;
                if (appInfo26 != null) {
                    PrefWriter.putInt(appInfo26.preferences, "APP_OPACITY", number11.intValue());
                    SettingsViewModel settingsViewModel4 = settingsFragment.viewModel;
                    if (settingsViewModel4 != null) {
                        settingsViewModel4.appOpacity.setValue(number11.intValue());
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            default:
                // Reached for kind 25 or above and for any negative kind. For example, kind 99
                // with value 16 stores 16 under TEXT_SIZE_SETTINGS.
                Number number12 = (Number) value;
                viewState.setIntValue(number12.intValue());
                AppInfo appInfo27 = settingsFragment.prefs;
                if (appInfo27 != null) {
                    PrefWriter.putInt(appInfo27.preferences, "TEXT_SIZE_SETTINGS", number12.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return unit;
        }
    }
}
