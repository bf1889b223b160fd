/*
 * Shows one of four onboarding pages, chosen by the layout id passed in the fragment arguments,
 * and wires up that page's buttons. onCreateView inflates the chosen layout, looks up each child
 * view it needs and stores them in a page binding. onViewCreated then sets texts and click
 * listeners according to the binding's type. Pages one to three post a page runnable to a
 * main-thread handler and cancel other runnables first, and all three runnables are cancelled when
 * the view is destroyed. finishOnboarding opens the main activity, records completion in the
 * onboarding preferences and closes the host activity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import app.mlauncher.R

import com.github.codeworkscreativehub.mlauncher.MainActivity

class OnboardingFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the !! uses in this class rely on that.
     */
    var pageBinding: PageBinding? = null
    /**
     * Assigned in onCreateView, and finishOnboarding reads it, so finishOnboarding must not run
     * before the view has been created.
     */
    lateinit var prefs: AppInfo
    /**
     * Stays null until onCreate registers it.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Bound to the main looper, so each posted page runnable runs on the UI thread after the
     * current message finishes.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Each runnable is one fixed instance, so removeCallbacks can find and cancel the exact object
     * that was posted; the second constructor argument is 0, 2 and 1 for the three fields.
     */
    val pageOneRunnable = PageRunnable(this, 0)
    val pageTwoRunnable = PageRunnable(this, 2)
    val pageThreeRunnable = PageRunnable(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contract = ActivityResultContracts.RequestPermission()
        val callback = Callbacks(15)
        // A result launcher can only be registered before the fragment is created.
        permissionLauncher = registerForActivityResult(contract, callback)
    }

    /**
     * Runs after onCreateView has built pageBinding, so the !! below holds for any of the four
     * known layouts.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the host activity has no view with this id; the null is passed on to the pager
        // click listeners unchanged.
        val viewPager = activity?.findViewById<ViewPager2>(R.id.viewPager)
        val host = requireActivity()
        val provider = ViewModelProvider(host)
        val modelClass = SettingsViewModel::class
        val modelName = modelClass.qualifiedName
        if (modelName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // This is the same key that ViewModelProvider builds for get(Class), so it returns the
        // activity-scoped instance shared with any other screen that requests SettingsViewModel
        // the default way; the instance is created on the first request.
        val onboardingViewModel = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName", modelClass]
        onboardingViewModel.refresh()

        // The fourth page posts nothing and cancels all three runnables; the other pages cancel
        // some runnables before posting their own.
        when (val binding = pageBinding!!) {
            is PageFourBinding -> {
                handler.removeCallbacks(pageOneRunnable)
                handler.removeCallbacks(pageTwoRunnable)
                handler.removeCallbacks(pageThreeRunnable)
                binding.startButton.text = ResourceStrings.getString(R.string.start)
                binding.permissionButton.setOnClickListener(PageClickListener(this, 0))
                binding.startButton.setOnClickListener(PageClickListener(this, 1))
            }

            is PageThreeBinding -> {
                handler.removeCallbacks(pageOneRunnable)
                handler.removeCallbacks(pageTwoRunnable)
                handler.post(pageThreeRunnable)
                binding.nextButton.text = ResourceStrings.getString(R.string.next)
                binding.nextButton.setOnClickListener(PagerClickListener(viewPager, 0))
                binding.permissionButton.setOnClickListener(PageClickListener(this, 4))
            }

            is PageTwoBinding -> {
                handler.removeCallbacks(pageOneRunnable)
                handler.removeCallbacks(pageThreeRunnable)
                handler.post(pageTwoRunnable)
                binding.nextButton.text = ResourceStrings.getString(R.string.next)
                binding.nextButton.setOnClickListener(PagerClickListener(viewPager, 2))
                binding.permissionButton.setOnClickListener(PageClickListener(this, 3))
            }

            is PageOneBinding -> {
                binding.title.text = ResourceStrings.getString(R.string.welcome_to_launcher, getString(R.string.app_name))

                val fullText = ResourceStrings.getString(R.string.continue_by_you_agree, getString(R.string.privacy_policy))
                val privacyLink = getString(R.string.privacy_policy)
                val spannableString = SpannableString(fullText)
                // indexOf gives -1 when the formatted text does not contain the link text, and the
                // check below then leaves the text plain. For example, with a 14-character link
                // text found at index 30, the span covers 30 up to 44, end exclusive.
                val startIndex = fullText.indexOf(privacyLink)
                val endIndex = startIndex + privacyLink.length

                if (startIndex >= 0) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                    spannableString.setSpan(PrivacyLinkSpan(this), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                binding.description.text = spannableString
                // LinkMovementMethod routes taps on the text to the clickable spans in it; without
                // it, a span is drawn but tapping it does nothing.
                binding.description.movementMethod = LinkMovementMethod.getInstance()

                handler.removeCallbacks(pageTwoRunnable)
                handler.post(pageOneRunnable)

                binding.nextButton.text = ResourceStrings.getString(R.string.next)
                binding.nextButton.setOnClickListener(PagerClickListener(viewPager, 1))
                binding.permissionButton.text = ResourceStrings.getString(R.string.advanced_settings_set_as_default_launcher)
                binding.permissionButton.setOnClickListener(PageClickListener(this, 2))
            }
        }
    }

    /**
     * Runs before onViewCreated. The arguments must hold one of the four page layout ids under
     * layoutResId; any other value, or missing arguments, leaves pageBinding null, and the !! at
     * the return then throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prefs = AppInfo(requireContext())
        pageBinding = when (arguments?.getInt("layoutResId")) {
            R.layout.fragment_onboarding_page_one -> {
                val view = inflater.inflate(R.layout.fragment_onboarding_page_one, container, false)
                // Each needed view is looked up by id, and the first one that is absent makes
                // missingId throw with that id's resource name. A broken layout therefore fails
                // here rather than when the view is first used.
                val description = ViewLookup.findChild(view, R.id.description) as TextView? ?: return missingId(view, R.id.description)
                val logo = ViewLookup.findChild(view, R.id.logo) as ImageView? ?: return missingId(view, R.id.logo)
                val nextButton = ViewLookup.findChild(view, R.id.nextButton) as Button? ?: return missingId(view, R.id.nextButton)
                val permissionButton = ViewLookup.findChild(view, R.id.permissionButton) as Button? ?: return missingId(view, R.id.permissionButton)
                val title = ViewLookup.findChild(view, R.id.title) as TextView? ?: return missingId(view, R.id.title)
                // The root is cast to LinearLayout, so each page layout's root must be one, or the
                // cast throws ClassCastException.
                PageOneBinding(nextButton, permissionButton, view as LinearLayout, description, title)
            }
            R.layout.fragment_onboarding_page_two -> {
                val view = inflater.inflate(R.layout.fragment_onboarding_page_two, container, false)
                val logo = ViewLookup.findChild(view, R.id.logo) as ImageView? ?: return missingId(view, R.id.logo)
                val nextButton = ViewLookup.findChild(view, R.id.nextButton) as Button? ?: return missingId(view, R.id.nextButton)
                val permissionButton = ViewLookup.findChild(view, R.id.permissionButton) as Button? ?: return missingId(view, R.id.permissionButton)
                val permissionRemovedText = ViewLookup.findChild(view, R.id.permissionRemovedText) as TextView? ?: return missingId(view, R.id.permissionRemovedText)
                val permissionReviewText = ViewLookup.findChild(view, R.id.permissionReviewText) as TextView? ?: return missingId(view, R.id.permissionReviewText)
                val permissionText = ViewLookup.findChild(view, R.id.permissionText) as TextView? ?: return missingId(view, R.id.permissionText)
                val title = ViewLookup.findChild(view, R.id.title) as TextView? ?: return missingId(view, R.id.title)
                // Not every view that is looked up is kept in the binding; logo and title still
                // have to exist, because the lookup throws when they are missing.
                PageTwoBinding(nextButton, permissionButton, view as LinearLayout, permissionReviewText, permissionText)
            }
            R.layout.fragment_onboarding_page_three -> {
                val view = inflater.inflate(R.layout.fragment_onboarding_page_three, container, false)
                val logo = ViewLookup.findChild(view, R.id.logo) as ImageView? ?: return missingId(view, R.id.logo)
                val nextButton = ViewLookup.findChild(view, R.id.nextButton) as Button? ?: return missingId(view, R.id.nextButton)
                val permissionButton = ViewLookup.findChild(view, R.id.permissionButton) as Button? ?: return missingId(view, R.id.permissionButton)
                val permissionRemovedText = ViewLookup.findChild(view, R.id.permissionRemovedText) as TextView? ?: return missingId(view, R.id.permissionRemovedText)
                val permissionReviewText = ViewLookup.findChild(view, R.id.permissionReviewText) as TextView? ?: return missingId(view, R.id.permissionReviewText)
                val permissionText = ViewLookup.findChild(view, R.id.permissionText) as TextView? ?: return missingId(view, R.id.permissionText)
                val title = ViewLookup.findChild(view, R.id.title) as TextView? ?: return missingId(view, R.id.title)
                PageThreeBinding(nextButton, permissionButton, view as LinearLayout, permissionReviewText, permissionText)
            }
            R.layout.fragment_onboarding_page_four -> {
                val view = inflater.inflate(R.layout.fragment_onboarding_page_four, container, false)
                val logo = ViewLookup.findChild(view, R.id.logo) as ImageView? ?: return missingId(view, R.id.logo)
                val permissionButton = ViewLookup.findChild(view, R.id.permissionButton) as Button? ?: return missingId(view, R.id.permissionButton)
                val permissionReviewText = ViewLookup.findChild(view, R.id.permissionReviewText) as TextView? ?: return missingId(view, R.id.permissionReviewText)
                val permissionText = ViewLookup.findChild(view, R.id.permissionText) as TextView? ?: return missingId(view, R.id.permissionText)
                val startButton = ViewLookup.findChild(view, R.id.startButton) as Button? ?: return missingId(view, R.id.startButton)
                val title = ViewLookup.findChild(view, R.id.title) as TextView? ?: return missingId(view, R.id.title)
                PageFourBinding(view as LinearLayout, permissionButton, startButton)
            }
            else -> null
        }
        return pageBinding!!.root
    }

    // Reports a view that the page layout is missing.
    private fun missingId(view: View, id: Int): View? {
        // Always throws. The View? return type lets the call sit after ?: return in onCreateView,
        // so each lookup type-checks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * prefs must already be set by onCreateView. apply stores the flag in memory at once and
     * writes it to disk in the background; finishing the host activity afterwards means back does
     * not lead to onboarding again.
     */
    fun finishOnboarding() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        val editor = prefs.onboardingPrefs.edit()
        editor.putBoolean("ONBOARDING_COMPLETED", true)
        editor.apply()
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every page runnable, so none runs against views that are gone, then drops the
        // binding so the destroyed views can be released.
        handler.removeCallbacks(pageOneRunnable)
        handler.removeCallbacks(pageTwoRunnable)
        handler.removeCallbacks(pageThreeRunnable)
        pageBinding = null
    }
}
