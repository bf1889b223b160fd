package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows on its page whether the launcher already has what the page asks for: kind 0 (page one)
 * being the default home app, kind 2 (page two) the contacts permission, kind 1 (page three) the
 * location permission. A granted page turns its button off and shows its review text. It checks
 * again every second while the page is shown, so a change made in the system settings shows up.
 */
class PageRunnable(private val fragment: OnboardingFragment, private val kind: Int) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        when (val binding = fragment.pageBinding) {
            is PageOneBinding -> binding.permissionButton.isEnabled = !isDefaultHome(context)
            is PageTwoBinding -> show(binding.permissionButton, binding.permissionReviewText, context)
            is PageThreeBinding -> show(binding.permissionButton, binding.permissionReviewText, context)
            else -> return
        }
        fragment.handler.postDelayed(this, 1000)
    }

    private fun show(button: Button, reviewText: TextView, context: Context) {
        val permission = if (kind == 2) Manifest.permission.READ_CONTACTS else Manifest.permission.ACCESS_FINE_LOCATION
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        button.isEnabled = !granted
        reviewText.visibility = if (granted) View.VISIBLE else View.GONE
    }
}

/** Whether this launcher is the default home app. */
fun isDefaultHome(context: Context): Boolean {
    val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
    return context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName == context.packageName
}
