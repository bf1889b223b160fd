/*
 * Manages the caption row under a TextInputLayout and switches which of its two captions is shown.
 * Captions are identified by state numbers: 0 for none, 1 for the helper text view and 2 for the
 * error view. setCaptionState either swaps visibility at once or builds an AnimatorSet of fades
 * and a slide, whose listener is given the states and views. In both cases the layout is then told
 * to refresh its background, label and box. Added views go into a horizontal row whose first slot
 * is a weighted container shared by indices 0 and 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mlauncher.R;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class TextFieldIndicatorController {
   public final TextInputLayout inputLayout;
   public final Context context;
   /**
    * Slide distance in pixels; an incoming caption starts this far above its resting place.
    */
   public final float translationY;
   /**
    * Used as the duration of the slide-in, with 217 passed to resolveDuration alongside the theme
    * attribute.
    */
   public final int showDuration;
   /**
    * Used as the fade-in duration.
    */
   public final int mediumDuration;
   /**
    * Used as the fade-out duration and as the start delay for a caption coming in after another
    * one.
    */
   public final int hideDuration;
   public final TimeInterpolator translationInterpolator;
   public final TimeInterpolator fadeInInterpolator;
   public final TimeInterpolator fadeOutInterpolator;
   public LinearLayout captionLayout;
   /**
    * Number of views added and not yet removed; the row is hidden when this returns to 0.
    */
   public int captionCount;
   public FrameLayout errorViewContainer;
   public AnimatorSet animatorSet;
   public CompatTextView errorView;
   public int errorTextAppearanceId;
   public ColorStateList errorTextColor;
   public CharSequence errorText;
   public boolean helperTextEnabled;
   public CompatTextView helperTextView;
   public int helperTextAppearanceId;
   public CharSequence helperText;
   public boolean errorEnabled;
   public int helperTextAppearance;
   public CharSequence helperMessage;
   public ColorStateList helperTextColor;
   /**
    * The caption state to show next, as computed by clearErrorText.
    */
   public byte pendingState;
   /**
    * The caption state currently shown; without animation it is updated directly in
    * setCaptionState.
    */
   public byte currentState;
   public Typeface typeface;

   public TextFieldIndicatorController(TextInputLayout textInputLayout) {
      this.context = textInputLayout.getContext();
      this.inputLayout = textInputLayout;
      this.translationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
      this.showDuration = UiHelpers.resolveDuration(this.context, R.attr.motionDurationShort4, 217);
      this.mediumDuration = UiHelpers.resolveDuration(this.context, R.attr.motionDurationMedium4, 167);
      this.hideDuration = UiHelpers.resolveDuration(this.context, R.attr.motionDurationShort4, 167);
      this.translationInterpolator = CoreHelpers.resolveInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, Interpolators.EMPHASIZED_DECELERATE);
      TimeInterpolator linear = Interpolators.LINEAR;
      // Fade-in reads the same easing attribute as the slide but is given a linear default, while
      // the slide's default is emphasized decelerate.
      this.fadeInInterpolator = CoreHelpers.resolveInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linear);
      this.fadeOutInterpolator = CoreHelpers.resolveInterpolator(this.context, R.attr.motionEasingLinearInterpolator, linear);
   }

   public final void addIndicatorView(CompatTextView view, int index) {
      // The row and its container are built on first use; both being null means neither exists
      // yet.
      if (this.captionLayout == null && this.errorViewContainer == null) {
         this.captionLayout = new LinearLayout(this.context);
         this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
         // The row spans the full width.
         this.inputLayout.addView(this.captionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         this.errorViewContainer = new FrameLayout(this.context);
         // A width of 0 with weight 1 lets the container take all the space the other views in the
         // row leave free.
         this.captionLayout.addView(this.errorViewContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
         // Padding is computed from the edit text, so it is skipped if none is attached yet.
         if (this.inputLayout.getEditText() != null) {
            this.updateCaptionPadding();
         }
      }

      // Indices 0 and 1 share the weighted container. Any other index is appended to the row at
      // its own width.
      if (index == 0 || index == 1) {
         this.errorViewContainer.setVisibility(View.VISIBLE);
         this.errorViewContainer.addView(view);
      } else {
         this.captionLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      // Adding any view makes the row visible again, even if it was hidden when the count reached
      // 0.
      this.captionLayout.setVisibility(View.VISIBLE);
      ++this.captionCount;
   }

   /**
    * Aligns the caption row with the edit text's start and end padding. With a large font, fixed
    * dimensions replace both sides and the top. Bottom padding is always 0.
    */
   public final void updateCaptionPadding() {
      // Does nothing until the row exists and an edit text is attached.
      if (this.captionLayout != null && this.inputLayout.getEditText() != null) {
         EditText editText = this.inputLayout.getEditText();
         boolean largeFont = CoreHelpers.usesLargeFont(this.context);
         int paddingStart = editText.getPaddingStart();
         int start;
         if (largeFont) {
            start = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
         } else {
            start = paddingStart;
         }

         int defaultTop = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
         int top;
         if (largeFont) {
            top = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
         } else {
            top = defaultTop;
         }

         int paddingEnd = editText.getPaddingEnd();
         int end;
         if (largeFont) {
            end = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
         } else {
            end = paddingEnd;
         }

         this.captionLayout.setPaddingRelative(start, top, end, 0);
      }

   }

   /**
    * Stops the most recently built set; the field itself is not cleared here.
    */
   public final void cancelAnimator() {
      if (this.animatorSet != null) {
         this.animatorSet.cancel();
      }

   }

   // Fades the view in when it becomes the shown caption and out when it was the shown one;
   // a view coming in after another one also slides up.
   public final void addFadeAnimators(ArrayList list, boolean enabled, CompatTextView view, int captionState, int previous, int next) {
      // A view that is null or disabled gets no animators. So does a view whose state is neither
      // the previous nor the next one.
      if (view != null && enabled) {
         boolean show;
         if (captionState == next) {
            show = true;
         } else {
            if (captionState != previous) {
               return;
            }

            show = false;
         }

         float alpha;
         if (show) {
            alpha = 1.0F;
         } else {
            alpha = 0.0F;
         }

         ObjectAnimator fade = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
         long duration;
         if (show) {
            duration = this.mediumDuration;
         } else {
            duration = this.hideDuration;
         }

         fade.setDuration(duration);
         TimeInterpolator interpolator;
         if (show) {
            interpolator = this.fadeInInterpolator;
         } else {
            interpolator = this.fadeOutInterpolator;
         }

         fade.setInterpolator(interpolator);
         // For example, going from 1 to 2, the error view fades in after a hideDuration delay
         // while the helper fades out. Going from 0 to 2, nothing fades out, so the fade starts at
         // once and no slide is added.
         if (captionState == next && previous != 0) {
            fade.setStartDelay(this.hideDuration);
         }

         list.add(fade);
         if (next == captionState && previous != 0) {
            // Moves from translationY above the resting place back down to 0.
            ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -this.translationY, 0.0F);
            translate.setDuration(this.showDuration);
            translate.setInterpolator(this.translationInterpolator);
            translate.setStartDelay(this.hideDuration);
            list.add(translate);
         }
      }

   }

   /**
    * Maps state 1 to the helper view and state 2 to the error view. Any other state, including 0,
    * gives null.
    */
   public final TextView getIndicatorTextView(int captionState) {
      if (captionState != 1) {
         if (captionState == 2) {
            return this.errorView;
         }
      } else {
         return this.helperTextView;
      }

      return null;
   }

   /**
    * If state 2 is showing, the next state becomes 1 when helperTextEnabled is set and helperMessage
    * is non-empty, otherwise 0. In any other state pendingState is kept.
    */
   public final void clearErrorText() {
      this.errorText = null;
      // Any running transition is stopped before the next state is chosen.
      this.cancelAnimator();
      if (this.currentState == 2) {
         if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperMessage)) {
            this.pendingState = 1;
         } else {
            this.pendingState = 0;
         }
      }

      // Whether this animates depends on the error view's text differing from "", but that is
      // checked only when the pending and current states match.
      this.setCaptionState(this.currentState, this.pendingState, this.shouldAnimateChange(this.errorView, ""));
   }

   /**
    * Views at index 0 or 1 come out of the shared container. The row is hidden once the count
    * reaches zero.
    */
   public final void removeIndicatorView(CompatTextView view, int index) {
      if (this.captionLayout != null) {
         // If the shared container does not exist, the view is removed from the row instead.
         if ((index == 0 || index == 1) && this.errorViewContainer != null) {
            this.errorViewContainer.removeView(view);
         } else {
            this.captionLayout.removeView(view);
         }

         --this.captionCount;
         if (this.captionCount == 0) {
            this.captionLayout.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Returns true only when the layout has been laid out and is enabled. In that case a change of
    * state always animates, while an unchanged state animates only if the view is null or its text
    * differs from the given text. For example, pending 2 and current 2 with the view showing "Bad"
    * and text "Bad" gives false.
    */
   public final boolean shouldAnimateChange(CompatTextView view, CharSequence text) {
      boolean animate = false;
      if (this.inputLayout.isLaidOut()) {
         if (this.inputLayout.isEnabled()) {
            animate = true;
            if (this.pendingState == this.currentState) {
               if (view != null && TextUtils.equals(view.getText(), text)) {
                  animate = false;
               } else {
                  animate = true;
               }
            }
         }
      }

      return animate;
   }

   public final void setCaptionState(int previous, int next, boolean animate) {
      // Equal states do nothing at all, not even the layout refresh at the end.
      if (previous != next) {
         if (animate) {
            AnimatorSet set = new AnimatorSet();
            // Stored so that cancelAnimator can stop it later.
            this.animatorSet = set;
            ArrayList<Animator> animators = new ArrayList<>();
            this.addFadeAnimators(animators, this.errorEnabled, this.errorView, 2, previous, next);
            this.addFadeAnimators(animators, this.helperTextEnabled, this.helperTextView, 1, previous, next);
            long totalDuration = 0L;
            int size = animators.size();

            // Finds the longest start delay plus duration among the children; for example, a 167
            // delay plus a 217 slide gives 384.
            for (int index = 0; index < size; index++) {
               Animator animator = animators.get(index);
               long startDelay = animator.getStartDelay();
               totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
            }

            // Keeps the set running for the longest child animation.
            ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
            spacer.setDuration(totalDuration);
            animators.add(0, spacer);
            set.playTogether(animators);
            TextView previousView = this.getIndicatorTextView(previous);
            TextView nextView = this.getIndicatorTextView(next);
            // currentState is not updated on this path. The listener is given the next state and
            // both views.
            set.addListener(new CaptionAnimatorListener(this, next, previousView, previous, nextView));
            set.start();
         } else {
            // Without animation the switch is immediate: the old view is hidden, the new one is
            // shown at full alpha and currentState is updated.
            if (previous != 0) {
               TextView previousView = this.getIndicatorTextView(previous);
               if (previousView != null) {
                  // The hidden caption keeps its layout space. Only state 1 also loses its text.
                  previousView.setVisibility(View.INVISIBLE);
                  if (previous == 1) {
                     previousView.setText(null);
                  }
               }
            }

            if (next != 0) {
               TextView nextView = this.getIndicatorTextView(next);
               if (nextView != null) {
                  nextView.setVisibility(View.VISIBLE);
                  nextView.setAlpha(1.0F);
               }
            }

            this.currentState = (byte)next;
         }

         // These layout refreshes run whether or not the change was animated.
         this.inputLayout.updateEditTextBackground();
         this.inputLayout.updateLabelState(animate, false);
         this.inputLayout.updateTextInputBoxState();
      }
   }
}
