package unnamed

import android.app.TimePickerDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.NavHostFragment
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment

// The settings rows that set values: sliders and colours (PreferenceChangeHandler, by kind), the
// app colour (SettingsRowCallback 5), the GPS switch (6), bedtime (BedtimePickerAction), the number
// of home apps (LauncherTask), device info and the notes screen.

/** Look & feel: colours and text sizes. */
@Composable
fun lookFeelValues(fragment: SettingsFragment) {
    val context = LocalContext.current
    colorRow(fragment, stringResource(R.string.values_app_color), "APP_COLOR") { SettingsRowCallback(fragment, context, it, 5) }
    for ((title, key, kind) in listOf(
        Triple(R.string.values_clock_color, "CLOCK_COLOR", 22), Triple(R.string.values_date_color, "DATE_COLOR", 1),
        Triple(R.string.values_alarm_color, "ALARM_CLOCK_COLOR", 0), Triple(R.string.values_battery_color, "BATTERY_COLOR", 7),
        Triple(R.string.values_shortcut_icons_color, "SHORTCUT_ICONS_COLOR", 2), Triple(R.string.values_background_color, "BACKGROUND_COLOR", 13),
        Triple(R.string.values_daily_word_color, "DAILY_WORD_COLOR", 18),
    )) colorRow(fragment, stringResource(title), key) { PreferenceChangeHandler(fragment, it, kind) }
    for ((title, key, kind) in listOf(
        Triple(R.string.values_clock_size, "CLOCK_SIZE_TEXT", 4), Triple(R.string.values_date_size, "DATE_SIZE_TEXT", 6),
        Triple(R.string.values_alarm_size, "ALARM_SIZE_TEXT", 10), Triple(R.string.values_battery_size, "BATTERY_SIZE_TEXT", 23),
        Triple(R.string.values_daily_word_size, "DAILY_WORD_SIZE_TEXT", 12), Triple(R.string.values_app_size, "APP_SIZE_TEXT", 15),
        Triple(R.string.values_settings_size, "TEXT_SIZE_SETTINGS", 25),
    )) sliderRow(fragment, stringResource(title), key, kind, 10, 100, fragment.prefs.getSize(key))
    sliderRow(fragment, stringResource(R.string.values_text_padding), "TEXT_PADDING_SIZE", 9, 0, 50, fragment.prefs.getSize("TEXT_PADDING_SIZE"))
    sliderRow(fragment, stringResource(R.string.values_app_opacity), "APP_OPACITY", 24, 0, 255, 255)
}

/** Features: home apps and pages, recent apps, search filter, GPS, bedtime. */
@Composable
fun featureValues(fragment: SettingsFragment) {
    val context = LocalContext.current
    val homeApps = remember { mutableIntStateOf(fragment.prefs.homeAppsCount) }
    val pages = remember { mutableIntStateOf(fragment.prefs.preferences.getInt("HOME_PAGES_NUM", 1)) }
    settingsItem(stringResource(R.string.apps_on_home_screen), homeApps.intValue.toString(), R.drawable.ic_settings,
        onClick = { LauncherTask(fragment, homeApps, context, pages).invoke() })
    sliderRow(fragment, stringResource(R.string.values_home_pages), "HOME_PAGES_NUM", 16, 1, 10, 1, pages)
    sliderRow(fragment, stringResource(R.string.values_recent_counter), "RECENT_COUNTER", 14, 1, 20, 10)
    sliderRow(fragment, stringResource(R.string.values_filter_strength), "FILTER_STRENGTH", 20, 0, 100, 25)
    val gps = remember { mutableStateOf<Any>(fragment.prefs.gpsLocation) }
    switchRow(stringResource(R.string.values_gps), fragment.prefs.getSize("TEXT_SIZE_SETTINGS").sp, checked = gps.value as Boolean,
        onToggle = { SettingsRowCallback(fragment, fragment.requireActivity(), gps, 6).invoke(it) })
    bedtimeRow(fragment, stringResource(R.string.values_bedtime_start), "BEDTIME_START", 22, 1)
    bedtimeRow(fragment, stringResource(R.string.values_bedtime_end), "BEDTIME_END", 7, 0)
}

/** Notes: opens the notes screen; the notes' colours. */
@Composable
fun notesValues(fragment: SettingsFragment) {
    settingsItem(stringResource(R.string.values_open_notes), iconRes = R.drawable.ic_settings,
        onClick = { NavHostFragment.findNavController(fragment).navigate(R.id.notesManagerFragment) })
    for ((title, key, kind) in listOf(
        Triple(R.string.values_bubble_message_color, "BUBBLE_MESSAGE_COLOR", 3), Triple(R.string.values_bubble_timedate_color, "BUBBLE_TIMEDATE_COLOR", 5),
        Triple(R.string.values_bubble_category_color, "BUBBLE_CATEGORY_COLOR", 21), Triple(R.string.values_bubble_background_color, "BUBBLE_BACKGROUND_COLOR", 17),
        Triple(R.string.values_notes_background_color, "NOTES_BACKGROUND_COLOR", 19), Triple(R.string.values_input_message_color, "INPUT_MESSAGE_COLOR", 8),
        Triple(R.string.values_input_messagehint_color, "INPUT_MESSAGEHINT_COLOR", 11),
    )) colorRow(fragment, stringResource(title), key) { PreferenceChangeHandler(fragment, it, kind) }
}

/** About: the device-info dialog. */
@Composable
fun deviceInfoRow(fragment: SettingsFragment) {
    val context = LocalContext.current
    settingsItem(stringResource(R.string.values_device_info), iconRes = R.drawable.ic_settings, onClick = { fragment.showDeviceInfo(context) })
}

/** A number: a tap opens the slider (min..max), whose value goes to PreferenceChangeHandler(kind). */
@Composable
private fun sliderRow(
    fragment: SettingsFragment, title: String, key: String, kind: Int, min: Int, max: Int, default: Int,
    state: MutableIntState = remember { mutableIntStateOf(fragment.prefs.preferences.getInt(key, default)) },
) {
    val context = LocalContext.current
    settingsItem(title, state.intValue.toString(), R.drawable.ic_settings, onClick = {
        DialogBuilder.show(fragment.dialogBuilder, context, title, min, max, state.intValue, PreferenceChangeHandler(fragment, state, kind))
    })
}

/** A colour: a tap opens the colour dialog, whose colour goes to the handler made for the row's state. */
@Composable
private fun colorRow(fragment: SettingsFragment, title: String, key: String, handler: (MutableIntState) -> (Any?) -> Any?) {
    val context = LocalContext.current
    val state = remember { mutableIntStateOf(fragment.prefs.getColor(key)) }
    settingsItem(title, String.format("#%08X", state.intValue), R.drawable.ic_settings, onClick = {
        DialogBuilder.showColor(fragment.dialogBuilder, context, title, state.intValue, handler(state))
    })
}

/** A time: a tap opens a time picker, whose time goes to BedtimePickerAction(mode). */
@Composable
private fun bedtimeRow(fragment: SettingsFragment, title: String, key: String, defaultHour: Int, mode: Int) {
    val context = LocalContext.current
    val hour = remember { mutableIntStateOf(fragment.prefs.preferences.getInt(key + "_HOUR", defaultHour)) }
    val minute = remember { mutableIntStateOf(fragment.prefs.preferences.getInt(key + "_MINUTE", 0)) }
    settingsItem(title, String.format("%02d:%02d", hour.intValue, minute.intValue), R.drawable.ic_settings, onClick = {
        val action = BedtimePickerAction(fragment, hour, minute, mode)
        TimePickerDialog(context, { _, h, m -> action.invoke(h, m) }, hour.intValue, minute.intValue, true).show()
    })
}
