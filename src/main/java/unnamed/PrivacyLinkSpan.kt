package unnamed

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** The privacy-policy link on the first onboarding page: opens the policy in the browser. */
class PrivacyLinkSpan(private val fragment: OnboardingFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy.html")))
    }
}
