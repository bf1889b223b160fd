package unnamed;

import android.view.ViewGroup;

/**
 * Switches layout suppression of parent off and on as the transition pauses and resumes.
 */
public final class SuppressLayoutListener extends TransitionAdapter {
   public final ViewGroup parent;
   // set once the transition has stopped early, so its end leaves the layout alone
   public boolean canceled = false;

   public SuppressLayoutListener(ViewGroup parent) {
      this.parent = parent;
   }

   @Override
   public final void onTransitionPause() {
      ViewUtils.setSuppressLayout(this.parent, false);
   }

   @Override
   public final void onTransitionResume() {
      ViewUtils.setSuppressLayout(this.parent, true);
   }

   @Override
   public final void onTransitionEnd(SceneTransition transition) {
      // After onTransitionCancel has run, ending leaves suppression as it is.
      if (!this.canceled) {
         ViewUtils.setSuppressLayout(this.parent, false);
      }

      // Detaches itself so a later run of the same transition does not call back here.
      transition.removeListener(this);
   }

   @Override
   public final void onTransitionCancel(SceneTransition transition) {
      ViewUtils.setSuppressLayout(this.parent, false);
      this.canceled = true;
   }
}
