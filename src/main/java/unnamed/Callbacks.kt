package unnamed

import androidx.activity.result.ActivityResultCallback

/**
 * The result of an onboarding permission request. Nothing more is done with it: the pages check
 * the permission again themselves (PageRunnable).
 */
class Callbacks(private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
    }
}
