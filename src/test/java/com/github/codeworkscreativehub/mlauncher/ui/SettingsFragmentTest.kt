/*
 * Tests the main Settings page and its picker rows through MainActivity, using SettingsScreen to
 * open Settings and to read or tap Compose semantics by text. The pick helper taps a row, clicks
 * the matching item in the list dialog that opens, then idles. The checks cover page navigation
 * and the hidden Expert page, and a link inside the About text hit by a real touch. They also
 * cover choices whose effects show in the preferences, the SettingsViewModel, the ComposeView
 * background, started intents or a killed process.
 */
package com.github.codeworkscreativehub.mlauncher.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import com.github.codeworkscreativehub.mlauncher.MainActivityTest
import com.github.codeworkscreativehub.mlauncher.ui.iconpack.CustomIconSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.idle
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.openSettings
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.texts
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.node
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.composeView
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.tap
import unnamed.AppCategory
import unnamed.AppInfo
import unnamed.AppItem
import unnamed.FontLoader
import unnamed.FontTarget
import unnamed.IconSource
import unnamed.SettingsViewModel
import java.io.File

/** Settings, opened from the home screen by a long press, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppInfo(app).preferences

    /** Taps a picker row, then the value in its dialog. */
    private fun pick(activity: MainActivity, row: String, value: String) {
        tap(activity, row)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // first throws when no item has exactly this text, so a renamed option fails here.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == value }
        // Passing the item's own view runs the dialog's item listener as a real tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pagesOpenAndReturn_expertAfterFiveTaps_linkOpens() {
        val activity = openSettings()
        // The message lists every text shown, so a failure shows what the page held.
        assertTrue(texts(activity).toString(), texts(activity).contains("Settings"))
        for (page in listOf("Features", "Look & feel", "Gestures", "Notes", "Advanced", "About")) {
            tap(activity, page)
            assertTrue(page, !texts(activity).contains("Settings"))
            tap(activity, page) // the header's back icon carries the page title
            assertTrue(page, texts(activity).contains("Settings"))
        }
        tap(activity, "About")
        // Five taps on Version must make an Expert row appear on About.
        repeat(5) { tap(activity, "Version") }
        assertTrue(texts(activity).toString(), texts(activity).contains("Expert"))
        tap(activity, "Expert")
        assertTrue(texts(activity).contains("Settings"))

        tap(activity, "About")
        val view = composeView(activity).getChildAt(0)
        // Drawn once into a throwaway bitmap before the touch; native graphics mode is set on this
        // test for that.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        // The node carrying the whole About text; its bounds place the link.
        val link = node(activity, "A minimal home screen. Website").boundsInRoot
        // Down at 100 ms and up at 150 ms form a 50 ms tap, 8 px inside the right end of the text
        // on its vertical centre, where "Website" ends.
        for ((time, action) in listOf(100L to MotionEvent.ACTION_DOWN, 150L to MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(100, time, action, link.right - 8, link.center.y, 0))
            idle()
        }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The tapped link must open its web address through ACTION_VIEW.
        assertEquals("https://example.org/", opened.dataString)
    }

    @Test
    fun languageIsSavedAndTheUiReloadsInIt() {
        pick(openSettings(), "Language", "German")
        // The extra idle gives the language change time to save and restart; a cleared-task start
        // is expected.
        idle(150)
        assertEquals("German", prefs.getString("APP_LANGUAGE", null))
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A fresh MainActivity must come up in the new language, with the German labels for
        // Settings and Language.
        val reloaded = openSettings()
        assertTrue(texts(reloaded).toString(), texts(reloaded).containsAll(listOf("Einstellungen", "Sprache")))
    }

    @Test
    fun iconSourceCustomOpensTheChooser_otherIsSaved() {
        val activity = openSettings()
        tap(activity, "Look & feel")
        // Choosing Custom does not stop at saving: it starts the icon chooser with APP_LIST as its
        // IconCacheTarget extra.
        pick(activity, "Icon source", "Custom")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(CustomIconSelectionActivity::class.java.name, chooser.component!!.className)
        assertEquals("APP_LIST", chooser.getStringExtra("IconCacheTarget"))
        pick(activity, "Icon source", "System")
        assertEquals("System", prefs.getString("ICON_PACK_TYPE", null))
        // The choice must be both stored and pushed to the activity-scoped SettingsViewModel.
        assertEquals(IconSource.System, ViewModelProvider(activity)[SettingsViewModel::class.java].iconSource.value)
    }

    @Test
    fun themeIsSavedAndSettingsRedrawInIt() {
        val activity = openSettings()
        // The background starts opaque black and must turn opaque white right after Light is
        // chosen, without reopening Settings.
        assertEquals(0xFF000000.toInt(), (composeView(activity).background as ColorDrawable).color)
        tap(activity, "Look & feel")
        pick(activity, "Theme", "Light")
        assertEquals("Light", prefs.getString("APP_THEME", null))
        assertEquals(0xFFFFFFFF.toInt(), (composeView(activity).background as ColorDrawable).color)
    }

    @Test
    fun fontCustomOpensAFilePicker_otherIsSavedAndRestarts() {
        val activity = openSettings()
        tap(activity, "Look & feel")
        pick(activity, "Font", "Custom")
        // Custom asks for a font file through the document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).nextStartedActivity.action)
        pick(activity, "Font", "Serif")
        assertEquals("Serif", prefs.getString("LAUNCHER_FONT", null))
        // Any other font is stored, then the app restarts in a cleared task and the process is
        // killed.
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Clears the killed-process record so later checks do not see this kill.
        ShadowProcess.clearKilledProcesses()
    }

    @Test
    fun searchEngineIsSaved() {
        val activity = openSettings()
        tap(activity, "Features")
        pick(activity, "Search engine", "DuckDuckGo")
        // The engine is stored under the same name the list shows.
        assertEquals("DuckDuckGo", prefs.getString("SEARCH_ENGINE", null))
    }

    @Test
    fun customHomeFontAppliesAtStart() {
        // The check compares with assertSame against FontLoader's cached HOME typeface, so it does
        // not depend on what typeface the file yields.
        val font = File(app.filesDir, "home.ttf").apply { writeBytes(ByteArray(16)) }
        AppInfo(app).apply {
            setHomeAppsCount(1)
            setHomeApp(0, AppItem("Clock", "com.example.clock", "com.example.clock.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR))
        }
        // Set before the activity is built, since the font must apply at start.
        prefs.edit().putString("HOME_FONT_MODE", "Custom").putString("HOME_FONT", font.path).apply()
        MainActivityTest.skipOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.findViewById<ViewGroup>(R.id.homeApps)!!.getChildAt(0) as TextView
        assertSame(FontLoader.typefaces[FontTarget.HOME], home.typeface)
    }
}
