/*
 * Exercises the home-slot page reached through Settings, then "Home apps". Slots are seeded
 * through AppInfo, and the page's add and remove buttons are clicked as plain views. Results are
 * read back both from AppInfo and from the home screen's TextViews after going back twice. Adding
 * opens an app drawer whose list loads on another thread, so the test polls with real sleeps,
 * while removing opens a list dialog of the slots. Both paths are also checked at their limits,
 * where a toast appears and the count stays.
 */
package com.github.codeworkscreativehub.mlauncher.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.idle
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.openSettings
import com.github.codeworkscreativehub.mlauncher.ui.SettingsScreen.tap
import unnamed.AppCategory
import unnamed.AppInfo
import unnamed.AppItem

/** Home-screen slots: Settings -> "Home apps" (FavoriteFragment), reached from the started program. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * AppInfo itself rather than its preferences, used to set and read slots and the slot count.
     */
    private val prefs = AppInfo(context)

    /**
     * Package and activity names come from the label, e.g. "Bank" gives com.example.Bank and
     * com.example.Bank.Main; the alias key used below is built from these.
     */
    private fun item(label: String) = AppItem(label, "com.example.$label", "com.example.$label.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR)

    /**
     * The slot count becomes the number of labels; an empty label leaves its slot unset, so that
     * slot stays empty.
     */
    private fun setSlots(vararg labels: String) {
        prefs.setHomeAppsCount(labels.size)
        labels.forEachIndexed { i, label -> if (label.isNotEmpty()) prefs.setHomeApp(i, item(label)) }
    }

    /** Starts MainActivity, long-presses the home screen (Settings) and taps the "Home apps" row. */
    private fun openHomeApps(): MainActivity = openSettings().also { tap(it, "Home apps") }

    /** Goes back from the slots page through Settings to the home screen; returns the slots' texts. */
    private fun backHome(activity: MainActivity): List<String> {
        // Two backs: one leaves the slots page, the next leaves Settings.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }
        val slots = activity.findViewById<LinearLayout>(R.id.homeApps)!!
        // Every child of homeApps is read as a TextView, one per slot, in order.
        return (0 until slots.childCount).map { (slots.getChildAt(it) as TextView).text.toString() }
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun addedSlotGetsTheAppPickedInTheDrawer_notPastTwelve() {
        // One launchable activity is registered both with the package manager and with
        // LauncherApps, so the drawer has at least one app to list.
        val info = shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName("com.example.mail", "com.example.mail.Main"))
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName("com.example.mail", info.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // LauncherActivityInfo has no public constructor, so it and its internal info are built by
        // reflection.
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java, from(Context::class.java, context),
            from(LauncherActivityInfoInternal::class.java, ReflectionHelpers.callConstructor(LauncherActivityInfoInternal::class.java,
                from(ActivityInfo::class.java, info), from(IncrementalStatesInfo::class.java, null), from(UserHandle::class.java, Process.myUserHandle())))))
        setSlots("Zebra")
        val activity = openHomeApps()
        click(activity, R.id.addApp)
        var rows: RecyclerView? = null
        // Polls at most 1000 times with 10 ms real sleeps, about 10 s, because idling the looper
        // alone does not advance the loading thread.
        for (i in 0 until 1000) {
            rows = activity.findViewById(R.id.recyclerView)
            if (rows != null && rows.childCount > 0) break
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L); idle() // real time: the load runs on another thread
        }
        // Whatever app is listed first is expected to land in the new second slot.
        val picked = rows!!.getChildAt(0).findViewById<TextView>(R.id.appTitle)!!.text.toString()
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Zebra", picked), backHome(activity))

        // Twelve filled slots is the cap: adding must show the limit toast and leave the count at
        // 12.
        setSlots(*Array(12) { "App$it" })
        click(openHomeApps(), R.id.addApp)
        assertEquals(context.getString(R.string.max_apps_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(12, prefs.homeAppsCount)
    }

    @Test
    fun removingAChosenSlotKeepsTheOthersInOrder_oneStays() {
        // The fourth slot is empty and is listed as "Empty"; the alias key matches Atlas's package
        // and activity, so that slot is listed as "Maps".
        setSlots("Atlas", "Bank", "Camera", "")
        prefs.preferences.edit().putString("com.example.Atlas/com.example.Atlas.Main_ALIAS", "Maps").apply()
        val activity = openHomeApps()
        click(activity, R.id.removeApp)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Maps", "Bank", "Camera", "Empty"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Removes position 1, "Bank"; the later slots move up, and the empty slot shows as blank
        // text on home.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        idle()
        assertEquals(listOf("Maps", "Camera", ""), backHome(activity))

        // A single slot is the floor: removing is refused with a toast and the count stays 1.
        setSlots("Atlas")
        click(openHomeApps(), R.id.removeApp)
        assertEquals(context.getString(R.string.min_apps_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(1, prefs.homeAppsCount)
    }
}
