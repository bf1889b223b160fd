/*
 * Drives the Advanced settings page through the real UI. Each test starts MainActivity, opens
 * Settings by a long press via SettingsScreen, and taps Compose rows by their text. Document
 * pickers are answered by taking the started intent and returning a content URI registered on the
 * shadow content resolver, so backups are captured in memory and restores read given text.
 * Confirmations go through the latest AlertDialog's positive button. Results are checked in the
 * shared preferences, in started intents, in the killed-process record and in pixels drawn for a
 * switch.
 */
package com.github.codeworkscreativehub.mlauncher.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.github.codeworkscreativehub.mlauncher.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.composeView
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.idle
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.node
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.openSettings
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.tap
import unnamed.AppInfo
import unnamed.isDefaultHome
import java.io.ByteArrayOutputStream

/** Settings -> Advanced, reached from the home screen (long press) of the started program. */
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same preferences the launcher reads through AppInfo; the tests write to and assert on
     * them directly.
     */
    private val prefs = AppInfo(app).preferences
    /**
     * The colour keys that a theme backup must carry and that a colour reset must remove; the
     * tests compare whole preference maps against this list, so any mismatch fails.
     */
    private val colours = listOf("BACKGROUND_COLOR", "APP_COLOR", "DATE_COLOR", "ALARM_CLOCK_COLOR", "CLOCK_COLOR", "BATTERY_COLOR",
        "DAILY_WORD_COLOR", "NOTES_BACKGROUND_COLOR", "BUBBLE_BACKGROUND_COLOR", "BUBBLE_MESSAGE_COLOR", "BUBBLE_TIMEDATE_COLOR",
        "BUBBLE_CATEGORY_COLOR", "INPUT_MESSAGE_COLOR", "INPUT_MESSAGEHINT_COLOR")

    /** Opens Settings from the home screen, then Advanced. */
    private fun openAdvanced(): MainActivity = openSettings().also { tap(it, "Advanced") }

    /** Taps a backup/restore row and answers its picker (action) with a document: given text to read, or null to write; returns what was written. */
    private fun pickDocument(row: String, action: String, text: String? = null): String {
        val activity = openAdvanced()
        tap(activity, row)
        // The row must have started an activity for a result; its intent is reused below so the
        // result matches the pending request.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        val uri = Uri.parse("content://test/document")
        val written = ByteArrayOutputStream()
        // An output stream captures what the launcher writes for a backup; an input stream serves
        // the given text when a restore reads.
        if (text == null) shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        else shadowOf(activity.contentResolver).registerInputStream(uri, text.byteInputStream())
        // RESULT_OK with the URI as data hands the document to the launcher's result handling.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        // For a restore this is empty, since no output stream was registered.
        return written.toString()
    }

    private fun confirm(activity: MainActivity, row: String) {
        tap(activity, row)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles longer than the default 50 ms so the confirmed action's posted work has time to
        // run.
        idle(150)
    }

    @Test
    fun fullBackupRestoresIntoClearedPrefs_themeBackupRoundTripsTheColours() {
        // One value of each preference type (int, string, boolean, float, long, string set), so
        // the backup must keep every type.
        prefs.edit().putInt("HOME_APPS_NUM", 3).putString("APP_THEME", "Light").putBoolean("B", true).putFloat("F", 1f)
            .putLong("L", 5L).putStringSet("S", setOf("a", "b")).apply()
        val backup = pickDocument("Back up all settings", Intent.ACTION_CREATE_DOCUMENT)
        // Copied into a new map before clearing, so the comparison below is against the values as
        // they were.
        val saved = prefs.all.toMap()
        prefs.edit().clear().apply()
        pickDocument("Restore all settings", Intent.ACTION_OPEN_DOCUMENT, backup)
        // Map equality also compares value types, so a Long 5 restored as an Int 5 would fail.
        assertEquals(saved, prefs.all)

        // clear() and the puts share one editor, so the file holds only the colour keys when the
        // theme is backed up.
        prefs.edit().clear().apply { colours.forEach { putInt(it, 0xFF123456.toInt()) } }.apply()
        val theme = pickDocument("Back up theme", Intent.ACTION_CREATE_DOCUMENT)
        prefs.edit().clear().putString("APP_THEME", "Dark").apply()
        pickDocument("Restore theme", Intent.ACTION_OPEN_DOCUMENT, theme)
        // Restoring the theme adds the colour keys without clearing other keys, so the APP_THEME
        // written after the backup survives.
        assertEquals(colours.associateWith { 0xFF123456.toInt() } + ("APP_THEME" to "Dark"), prefs.all)
    }

    @Test
    fun colourResetRemovesTheListedKeys_fullResetClearsAndRestarts() {
        // SHORTCUT_ICONS_COLOR is not in the colours list yet must also be removed, while
        // APP_THEME is not a colour and must stay.
        prefs.edit().apply { colours.forEach { putInt(it, 1) } }.putInt("SHORTCUT_ICONS_COLOR", 2).putString("APP_THEME", "Light").apply()
        confirm(openAdvanced(), "Reset colours")
        assertEquals(mapOf("APP_THEME" to "Light"), prefs.all)

        // A full reset empties these preferences but keeps onboarding marked complete in its
        // separate store, then restarts MainActivity in a cleared task and kills the process.
        confirm(openAdvanced(), "Reset the launcher")
        assertTrue(prefs.all.isEmpty())
        assertTrue(AppInfo(app).onboardingPrefs.getBoolean("ONBOARDING_COMPLETED", false))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Clears the killed-process record so later checks do not see this kill.
        ShadowProcess.clearKilledProcesses()
    }

    @Test
    fun wordListIsClearedAndRestoredFromAJsonFile() {
        prefs.edit().putString("WORD_LIST", "[\"old\"]").apply()
        confirm(openAdvanced(), "Clear the word list")
        assertFalse(prefs.contains("WORD_LIST"))
        pickDocument("Restore word list", Intent.ACTION_OPEN_DOCUMENT, "[\"amber\", \"brook\"]")
        // The list is stored serialized again, so the space after the comma in the file is gone.
        assertEquals("[\"amber\",\"brook\"]", prefs.getString("WORD_LIST", null))
    }

    @Test
    fun helpLinksOpenTheirPages() {
        val activity = openAdvanced()
        // Each help row must fire ACTION_VIEW for the anchor of its own section.
        for ((row, url) in listOf("Themes help" to "https://docs.example/themes.html#themes",
                "Word of the day help" to "https://docs.example/themes.html#word-of-the-day")) {
            tap(activity, row)
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(url, opened.dataString)
        }
    }

    /** Whether the switch of the row is drawn on: the left of its track is green (off: the white thumb is there). */
    private fun switchDrawnOn(activity: MainActivity, row: String): Boolean {
        // Draws the ComposeView's first child into a bitmap; this needs the native graphics mode
        // set on the calling test.
        val view = composeView(activity).getChildAt(0)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The label's parent is the whole row, so the right edge of its bounds is where the switch
        // sits.
        val bounds = node(activity, row).parent!!.boundsInRoot
        val dp = activity.resources.displayMetrics.density
        // Samples 40 dp in from the row's right edge at its vertical centre: with density 2 and a
        // row ending at 700 px, x is 620.
        val pixel = bitmap.getPixel((bounds.right - 40 * dp).toInt(), bounds.center.y.toInt())
        // Green must exceed red by more than 40, so a white thumb, with equal channels, reads as
        // off.
        return Color.green(pixel) > Color.red(pixel) + 40
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h900dp")
    fun defaultLauncherSwitchOpensTheHomeAppChoiceOnlyWhereThereIsOne() {
        val activity = openAdvanced()
        // The expected state comes from isDefaultHome rather than a fixed value, so the test holds
        // either way.
        val default = isDefaultHome(app)
        assertEquals(default, switchDrawnOn(activity, "Set as default launcher"))
        tap(activity, "Set as default launcher")
        // With no activity for the home settings action, a tap must start nothing and leave the
        // switch as it was.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals("nothing opened: the switch still shows the launcher's state", default, switchDrawnOn(activity, "Set as default launcher"))
        val chooser = ComponentName("android", "HomeSettings")
        // Registering an activity that answers ACTION_HOME_SETTINGS in the default category makes
        // the chooser resolvable, so the next tap must start it.
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Settings.ACTION_HOME_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        tap(activity, "Set as default launcher")
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
