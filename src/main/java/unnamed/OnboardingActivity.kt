package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.mlauncher.R

/** First-run onboarding: the four pages in a ViewPager2, started by MainActivity until completed. */
class OnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        findViewById<ViewPager2>(R.id.viewPager)!!.adapter = OnboardingPagerAdapter(this)
    }
}

/** One OnboardingFragment per page, told its layout by the "layoutResId" argument. */
class OnboardingPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    private val pages = intArrayOf(R.layout.fragment_onboarding_page_one, R.layout.fragment_onboarding_page_two,
            R.layout.fragment_onboarding_page_three, R.layout.fragment_onboarding_page_four)

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment =
            OnboardingFragment().apply { arguments = bundleOf("layoutResId" to pages[position]) }
}
