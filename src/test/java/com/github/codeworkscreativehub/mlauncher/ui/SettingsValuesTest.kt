package com.github.codeworkscreativehub.mlauncher.ui

import android.Manifest
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import com.github.codeworkscreativehub.mlauncher.MainActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppCategory
import unnamed.AppInfo
import unnamed.AppItem
import unnamed.SettingsViewModel
import java.time.Duration

/** Settings values (sliders, colours, home apps, GPS, bedtime, device info), reached from the home screen's long press. */
@RunWith(RobolectricTestRunner::class)
class SettingsValuesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppInfo(app).preferences

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the program, long-presses the home screen, then opens the settings page. */
    private fun open(page: String): MainActivity {
        MainActivityTest.skipOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.findViewById<View>(R.id.homeAppsLayout)!!
        val y = home.height - 5f // below the home apps
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160f, y, 0))
        idle(1000)
        home.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 160f, y, 0))
        idle()
        tap(activity, page)
        return activity
    }

    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val compose = views(activity.window.decorView, ComposeView::class.java).first()
        return all((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: MainActivity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the nearest clickable node at or above the text. */
    private fun tap(activity: MainActivity, label: String) {
        var n: SemanticsNode? = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
        }
        while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Drags the open slider to value and lets go; returns the value text shown before the release. */
    private fun slide(value: Int): String {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val bar = views(root, SeekBar::class.java).single()
        bar.progress = value
        val shown = ((bar.parent as ViewGroup).getChildAt(0) as TextView).text.toString()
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
        assertTrue(texts(activity).contains("40"))
        val model = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val pushed = listOf<Triple<String, String, MutableLiveData<Int>>>(
            Triple("App opacity", "APP_OPACITY", model.appOpacity), Triple("Recent apps shown", "RECENT_COUNTER", model.recentCounter),
            Triple("Home pages", "HOME_PAGES_NUM", model.homePagesNum), Triple("Search filter strength", "FILTER_STRENGTH", model.filterStrength),
        )
        for ((row, key, live) in pushed) {
            if (row == "Recent apps shown") { tap(activity, "Look & feel"); tap(activity, "Features") }
            tap(activity, row)
            slide(3)
            assertEquals(row, 3, prefs.getInt(key, 0))
            assertEquals(row, 3, live.value)
        }
    }

    @Test
    fun coloursAndTheAppColourAreSaved() {
        val activity = open("Look & feel")
        for ((row, key) in listOf("Clock colour" to "CLOCK_COLOR", "App colour" to "APP_COLOR")) {
            tap(activity, row)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            views(dialog.window!!.decorView, EditText::class.java).single().setText("#FF112233")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(row, 0xFF112233.toInt(), prefs.getInt(key, 0))
        }
        assertTrue(texts(activity).contains("#FF112233"))
    }

    @Test
    fun fewerHomeAppsClearTheRemovedSlotsAndLowerThePages() {
        AppInfo(app).apply {
            setHomeAppsCount(4)
            for (i in 0 until 4) setHomeApp(i, AppItem("App$i", "com.example.a$i", "com.example.a$i.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR))
        }
        prefs.edit().putInt("HOME_PAGES_NUM", 3).apply()
        val activity = open("Features")
        tap(activity, "Apps on home screen")
        slide(2)
        val info = AppInfo(app)
        assertEquals(2, info.homeAppsCount)
        assertEquals("com.example.a1", info.getHomeApp(1).activityPackage)
        assertEquals("", info.getHomeApp(2).activityPackage)
        assertEquals("", info.getHomeApp(3).activityPackage)
        assertEquals(2, prefs.getInt("HOME_PAGES_NUM", 0))
        assertEquals(2, ViewModelProvider(activity)[SettingsViewModel::class.java].homeAppsCount.value)
    }

    @Test
    fun gpsSwitchStoresItsStateAndAsksForLocation() {
        val activity = open("Features")
        tap(activity, "GPS location")
        assertTrue(prefs.getBoolean("GPS_LOCATION", false))
        val asked = shadowOf(activity).lastRequestedPermission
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
            picker.updateTime(23, 15)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(23, prefs.getInt(key + "_HOUR", 0))
            assertEquals(15, prefs.getInt(key + "_MINUTE", 0))
        }
        assertEquals(2, texts(activity).count { it == "23:15" })
    }

    @Test
    fun deviceInfoShowsTheDevicesFigures_notesRowOpensNotes() {
        val activity = open("About")
        tap(activity, "Device info")
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val shown = views(dialog.window!!.decorView, TextView::class.java).map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Device Info", "Storage", "RAM", "CPU & Battery", "SD Card")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Total:") })
        dialog.dismiss()
        tap(activity, "About")
        tap(activity, "Notes")
        tap(activity, "Open notes")
        assertEquals(R.id.notesManagerFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }
}
