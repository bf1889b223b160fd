package unnamed;

import android.view.View;

public final class PageFillChecker implements ChildAttachListener {
    @Override
    public void onPageAttached(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // -1 in both dimensions is match_parent. Any other size fails as soon as the page is
        // attached.
        if (layoutParams.width == -1 && layoutParams.height == -1) {
            return;
        }
        ErrorHelper.fail("Pages must fill the whole ViewPager2 (use match_parent)");
    }

    @Override
    public void onPageDetached(View view) {
    }
}
