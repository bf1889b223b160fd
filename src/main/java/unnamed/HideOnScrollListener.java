/*
 * Reacts to touch exploration changes for a hide-on-scroll behavior. When exploration turns on and
 * the behavior's j equals 1, it calls the behavior's r or s with the view; turning exploration off
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnScrollListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final byte mode;
   public final ScrollBehavior behavior;
   public final View view;

   public HideOnScrollListener(ScrollBehavior behavior, View view, byte mode) {
      this.mode = mode;
      this.behavior = behavior;
      this.view = view;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      // Mode 0 expects a HideBottomViewOnScrollBehavior and any other mode a
      // HideViewOnScrollBehavior; a behavior of the other kind fails with ClassCastException at
      // the cast.
      switch (this.mode) {
         case 0: {
            HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
            if (enabled && bottomBehavior.j == 1) {
               bottomBehavior.r(this.view);
            }
            return;
         }
         default: {
            HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior) this.behavior;
            if (enabled && viewBehavior.j == 1) {
               viewBehavior.s(this.view);
            }
            return;
         }
      }
   }
}
