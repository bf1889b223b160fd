/*
 * Shared helpers for the settings tests: start MainActivity past onboarding, open Settings by a
 * long press, and reach the Compose UI through its semantics tree. views walks a View tree, and
 * composeView takes the first ComposeView in the window. nodes flattens that view's unmerged
 * semantics tree, and texts, node and tap build on the flattened list. Actions end with idle,
 * which advances the paused main looper by simulated time so posted and delayed work runs.
 */
package com.github.codeworkscreativehub.mlauncher.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.MainActivity
import com.github.codeworkscreativehub.mlauncher.MainActivityTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings tests' way in: start the program, long-press the home screen, read and tap the Compose rows. */
object SettingsScreen {
    /**
     * Advances the main looper's clock by ms, 50 by default, running every task due within that
     * span.
     */
    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts MainActivity and opens Settings with a long press on the home screen, above its apps. */
    fun openSettings(): MainActivity {
        MainActivityTest.skipOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.findViewById<View>(R.id.homeAppsLayout)!!
        // Down and up at the same point, 1000 ms apart, with the looper advanced 1000 ms between
        // them so a long-press timeout can pass.
        val t = SystemClock.uptimeMillis()
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160f, 10f, 0))
        idle(1000)
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 160f, 10f, 0))
        idle()
        return activity
    }

    /**
     * Depth-first with the parent before its children; the view itself is included when it
     * matches.
     */
    fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    fun composeView(activity: MainActivity): ComposeView = views(activity.window.decorView, ComposeView::class.java).first()

    fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The unmerged tree keeps each text on its own node, so labels inside a merged row can
        // still be matched.
        return all((composeView(activity).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    fun texts(activity: MainActivity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Returns the first node, in parent-first order, whose Text equals label exactly or whose
     * content description holds it; throws when none matches.
     */
    fun node(activity: MainActivity, label: String) = nodes(activity).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
    }

    /** Taps the row (or icon) showing label: the nearest clickable node at or above it. */
    fun tap(activity: MainActivity, label: String) {
        var n: SemanticsNode? = node(activity, label)
        // Climbs parents until a node has OnClick; if none up to the root has one, n becomes null
        // and !! throws.
        while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
