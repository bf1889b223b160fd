package unnamed

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The onboarding buttons: kind 2 opens the system choice of the default home app (page one),
 * kinds 3, 4 and 0 ask for the contacts, location and notification permissions (pages two to
 * four), and kind 1 finishes onboarding.
 */
class PageClickListener(private val fragment: OnboardingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            1 -> fragment.finishOnboarding()
            2 -> fragment.startActivity(Intent(Settings.ACTION_HOME_SETTINGS))
            3 -> fragment.permissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
            4 -> fragment.permissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
