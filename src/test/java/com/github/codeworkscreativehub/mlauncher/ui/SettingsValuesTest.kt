/*
 * Checks that settings rows store their values under the expected preference keys and that the
 * values reach the SettingsViewModel, the home screen and the notes screen. Rows are opened
 * through SettingsScreen. Slider dialogs are driven by setting the SeekBar's progress and calling
 * its stop-tracking listener, colour dialogs by typing into their single EditText and pressing OK,
 * and time pickers by updateTime and OK. Some tests go on to read home-slot TextViews, the notes
 * input or the navigation destination.
 */
package com.github.codeworkscreativehub.mlauncher.ui

import android.Manifest
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Process
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.idle
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.openSettings
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.texts
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.views
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.tap
import unnamed.AppCategory
import unnamed.AppInfo
import unnamed.AppItem
import unnamed.SettingsViewModel

/** Settings values (sliders, colours, home apps, GPS, bedtime, device info), reached from the home screen's long press. */
@RunWith(RobolectricTestRunner::class)
class SettingsValuesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppInfo(app).preferences

    /** Opens Settings from the home screen, then the page. */
    private fun open(page: String): MainActivity = openSettings().also { tap(it, page) }

    /** Drags the open slider to value and lets go; returns the value text shown before the release. */
    private fun slide(value: Int): String {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // single() requires the dialog to hold exactly one SeekBar.
        val bar = views(root, SeekBar::class.java).single()
        bar.progress = value
        // The first child of the bar's parent is read as the value label while the bar is still
        // held.
        val shown = ((bar.parent as ViewGroup).getChildAt(0) as TextView).text.toString()
        // Calling stop-tracking is what lifting a finger does; callers check the stored value
        // after it.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
        return shown
    }

    @Test
    fun slidersCommitUnderTheirKeys_viewModelSeesItsFour() {
        val activity = open("Look & feel")
        tap(activity, "Clock text size")
        assertEquals("40", slide(40))
        assertEquals(40, prefs.getInt("CLOCK_SIZE_TEXT", 0))
        // The row must show the new value once the dialog closes.
        assertTrue(texts(activity).contains("40"))
        val model = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val pushed = listOf<Triple<String, String, MutableLiveData<Int>>>(
            Triple("App opacity", "APP_OPACITY", model.appOpacity), Triple("Recent apps shown", "RECENT_COUNTER", model.recentCounter),
            Triple("Home pages", "HOME_PAGES_NUM", model.homePagesNum), Triple("Search filter strength", "FILTER_STRENGTH", model.filterStrength),
        )
        for ((row, key, live) in pushed) {
            // Recent apps shown is on Features: tapping the current page title goes back, then
            // Features opens.
            if (row == "Recent apps shown") { tap(activity, "Look & feel"); tap(activity, "Features") }
            tap(activity, row)
            slide(3)
            // Each slider must store 3 under its key and push 3 to its LiveData.
            assertEquals(row, 3, prefs.getInt(key, 0))
            assertEquals(row, 3, live.value)
        }
    }

    /** Taps a colour row, types text in its dialog and presses OK. */
    private fun colour(activity: MainActivity, row: String, text: String) {
        tap(activity, row)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView, EditText::class.java).single().setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun coloursAndTheAppColourAreSaved_noColourKeepsTheSetting() {
        val activity = open("Look & feel")
        for ((row, key) in listOf("Clock colour" to "CLOCK_COLOR", "App colour" to "APP_COLOR")) {
            colour(activity, row, "#FF112233")
            assertEquals(row, 0xFF112233.toInt(), prefs.getInt(key, 0))
        }
        assertTrue(texts(activity).contains("#FF112233"))
        // Blank and malformed text must both be rejected, leaving the earlier colour in place.
        for (text in listOf("  ", "#GG")) colour(activity, "Clock colour", text)
        assertEquals(0xFF112233.toInt(), prefs.getInt("CLOCK_COLOR", 0))
    }

    @Test
    fun changedValuesReachTheHomeAndNotesScreens() {
        AppInfo(app).apply {
            setHomeAppsCount(1)
            setHomeApp(0, AppItem("Clock", "com.example.clock", "com.example.clock.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR))
        }
        val activity = open("Look & feel")
        tap(activity, "App text size")
        slide(30)
        colour(activity, "App colour", "#FF112233")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val name = activity.findViewById<ViewGroup>(R.id.homeApps)!!.getChildAt(0) as TextView
        // 30 sp converted with the device's display metrics, compared within 0.01 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, app.resources.displayMetrics), name.textSize, 0.01f)
        assertEquals(0xFF112233.toInt(), name.currentTextColor)

        val notes = open("Notes")
        colour(notes, "Note input colour", "#FF445566")
        tap(notes, "Open notes")
        // The note input colour must already apply when notes open.
        assertEquals(0xFF445566.toInt(), notes.findViewById<TextView>(R.id.input)!!.currentTextColor)
    }

    @Test
    fun unsetColourRowsShowTheColourTheirScreenDraws() {
        val shown = texts(open("Notes"))
        // An unset colour row shows its colour as the text that comes right after the row's label.
        for ((row, colour) in listOf("Note bubble colour" to "#FF303030", "Notes background colour" to "#FF000000", "Note input colour" to "#FFFFFFFF")) {
            assertEquals(row, colour, shown[shown.indexOf(row) + 1])
        }
    }

    @Test
    fun fewerHomeAppsClearTheRemovedSlotsAndLowerThePages() {
        AppInfo(app).apply {
            // Four filled slots and three pages; the slider then lowers the app count to two.
            setHomeAppsCount(4)
            for (i in 0 until 4) setHomeApp(i, AppItem("App$i", "com.example.a$i", "com.example.a$i.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR))
        }
        prefs.edit().putInt("HOME_PAGES_NUM", 3).apply()
        val activity = open("Features")
        tap(activity, "Apps on home screen")
        slide(2)
        val info = AppInfo(app)
        assertEquals(2, info.homeAppsCount)
        // Slots past the new count are blanked, while the slots that remain keep their apps.
        assertEquals("com.example.a1", info.getHomeApp(1).activityPackage)
        assertEquals("", info.getHomeApp(2).activityPackage)
        assertEquals("", info.getHomeApp(3).activityPackage)
        // The page count drops from 3 to 2 to match the two remaining apps, in preferences and in
        // the SettingsViewModel.
        assertEquals(2, prefs.getInt("HOME_PAGES_NUM", 0))
        assertEquals(2, ViewModelProvider(activity)[SettingsViewModel::class.java].homeAppsCount.value)
    }

    @Test
    fun gpsSwitchStoresItsStateAndAsksForLocation() {
        val activity = open("Features")
        tap(activity, "GPS location")
        // The first tap turns the switch on and requests location permission.
        assertTrue(prefs.getBoolean("GPS_LOCATION", false))
        val asked = shadowOf(activity).lastRequestedPermission
        // The request must use code 666 and include fine location.
        assertEquals(666, asked.requestCode)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        tap(activity, "GPS location")
        assertTrue(!prefs.getBoolean("GPS_LOCATION", true))
    }

    @Test
    fun bedtimeStoresBothTimes() {
        val activity = open("Features")
        for ((row, key) in listOf("Bedtime start" to "BEDTIME_START", "Bedtime end" to "BEDTIME_END")) {
            tap(activity, row)
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            // Both rows get 23:15, each stored as separate _HOUR and _MINUTE ints.
            picker.updateTime(23, 15)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(23, prefs.getInt(key + "_HOUR", 0))
            assertEquals(15, prefs.getInt(key + "_MINUTE", 0))
        }
        // Both summaries show the time, so "23:15" appears twice.
        assertEquals(2, texts(activity).count { it == "23:15" })
    }

    @Test
    fun deviceInfoShowsTheDevicesFigures_notesRowOpensNotes() {
        val activity = open("About")
        tap(activity, "Device info")
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val shown = views(dialog.window!!.decorView, TextView::class.java).map { it.text.toString() }
        // Only headings are fixed; the figures vary by device, so just a "Total:" line is
        // required.
        assertTrue(shown.toString(), shown.containsAll(listOf("Device Info", "Storage", "RAM", "CPU & Battery", "SD Card")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Total:") })
        dialog.dismiss()
        // Goes back from About via its title, then the Notes page's row must open the notes
        // screen.
        tap(activity, "About")
        tap(activity, "Notes")
        tap(activity, "Open notes")
        assertEquals(R.id.notesManagerFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }
}
