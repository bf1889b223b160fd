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
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.os.UserHandle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import com.github.codeworkscreativehub.mlauncher.MainActivityTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import unnamed.AppCategory
import unnamed.AppInfo
import unnamed.AppItem
import java.time.Duration

/** Home-screen slots: Settings -> "Home apps" (FavoriteFragment), reached from the started program. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppInfo(context)

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun item(label: String) = AppItem(label, "com.example.$label", "com.example.$label.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR)

    private fun setSlots(vararg labels: String) {
        prefs.setHomeAppsCount(labels.size)
        labels.forEachIndexed { i, label -> if (label.isNotEmpty()) prefs.setHomeApp(i, item(label)) }
    }

    /** Starts MainActivity, long-presses the home screen (Settings) and taps the "Home apps" row. */
    private fun openHomeApps(): MainActivity {
        MainActivityTest.skipOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.findViewById<View>(R.id.homeAppsLayout)!!
        val t = SystemClock.uptimeMillis()
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160f, 10f, 0))
        idle(1000)
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 160f, 10f, 0))
        idle()
        fun compose(v: View): ComposeView? = v as? ComposeView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        var row: SemanticsNode? = all((compose(activity.window.decorView)!!.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Home apps" } }
        while (row!!.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        row.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return activity
    }

    /** Goes back from the slots page through Settings to the home screen; returns the slots' texts. */
    private fun backHome(activity: MainActivity): List<String> {
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }
        val slots = activity.findViewById<LinearLayout>(R.id.homeApps)!!
        return (0 until slots.childCount).map { (slots.getChildAt(it) as TextView).text.toString() }
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun addedSlotGetsTheAppPickedInTheDrawer_notPastTwelve() {
        val info = shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName("com.example.mail", "com.example.mail.Main"))
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName("com.example.mail", info.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java, from(Context::class.java, context),
            from(LauncherActivityInfoInternal::class.java, ReflectionHelpers.callConstructor(LauncherActivityInfoInternal::class.java,
                from(ActivityInfo::class.java, info), from(IncrementalStatesInfo::class.java, null), from(UserHandle::class.java, Process.myUserHandle())))))
        setSlots("Zebra")
        val activity = openHomeApps()
        click(activity, R.id.addApp)
        var rows: RecyclerView? = null
        for (i in 0 until 1000) {
            rows = activity.findViewById(R.id.recyclerView)
            if (rows != null && rows.childCount > 0) break
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L); idle() // real time: the load runs on another thread
        }
        val picked = rows!!.getChildAt(0).findViewById<TextView>(R.id.appTitle)!!.text.toString()
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Zebra", picked), backHome(activity))

        setSlots(*Array(12) { "App$it" })
        click(openHomeApps(), R.id.addApp)
        assertEquals(context.getString(R.string.max_apps_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(12, prefs.homeAppsCount)
    }

    @Test
    fun removingAChosenSlotKeepsTheOthersInOrder_oneStays() {
        setSlots("Atlas", "Bank", "Camera", "")
        prefs.preferences.edit().putString("com.example.Atlas/com.example.Atlas.Main_ALIAS", "Maps").apply()
        val activity = openHomeApps()
        click(activity, R.id.removeApp)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Maps", "Bank", "Camera", "Empty"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        idle()
        assertEquals(listOf("Maps", "Camera", ""), backHome(activity))

        setSlots("Atlas")
        click(openHomeApps(), R.id.removeApp)
        assertEquals(context.getString(R.string.min_apps_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(1, prefs.homeAppsCount)
    }
}
