package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A "next" button: kind 1 goes to page two, kind 2 to page three, kind 0 to page four. */
class PagerClickListener(private val viewPager: ViewPager2?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        viewPager?.currentItem = if (kind == 0) 3 else kind
    }
}
