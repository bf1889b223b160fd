/*
 * Typed holders for the views of the four onboarding pages. Each exposes its root through
 * PageBinding, so code can take any page and branch on its class, as PageRunnable does.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The views of one onboarding page that OnboardingFragment wires. */
interface PageBinding {
    val root: View
}

class PageOneBinding(val nextButton: Button, val permissionButton: Button, override val root: LinearLayout,
                     val description: TextView, val title: TextView) : PageBinding

/**
 * Pages two and three have identical fields, so only their class tells them apart.
 */
class PageTwoBinding(val nextButton: Button, val permissionButton: Button, override val root: LinearLayout,
                     val permissionReviewText: TextView, val permissionText: TextView) : PageBinding

class PageThreeBinding(val nextButton: Button, val permissionButton: Button, override val root: LinearLayout,
                       val permissionReviewText: TextView, val permissionText: TextView) : PageBinding

class PageFourBinding(override val root: LinearLayout, val permissionButton: Button, val startButton: Button) : PageBinding
