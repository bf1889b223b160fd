package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class PageFillChecker implements ChildAttachListener {
    @Override
    public void onPageAttached(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Any size other than match_parent in both dimensions fails as soon as the page is
        // attached.
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return;
        }
        ErrorHelper.fail("Pages must fill the whole ViewPager2 (use match_parent)");
    }

    @Override
    public void onPageDetached(View view) {
    }
}
