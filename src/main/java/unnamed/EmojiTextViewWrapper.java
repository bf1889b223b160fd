/*
 * Forwards emoji settings to EmojiHelperImpl only once EmojiState reports ready. Until then, the
 * enabled and caps flags are written straight into the helper's fields, and input filters pass
 * through unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewWrapper extends EmojiHelperBase {
   public final EmojiHelperImpl helper;

   public EmojiTextViewWrapper(TextView view) {
      this.helper = new EmojiHelperImpl(view);
   }

   @Override
   public final void setEnabled(boolean enabled) {
      // Recorded while emoji support isn't ready, like setAllCaps.
      if (!EmojiState.isReady()) {
         this.helper.enabled = enabled;
         return;
      }

      this.helper.setEnabled(enabled);
   }

   @Override
   public final void setAllCaps(boolean allCaps) {
      // Caps are still recorded while not ready.
      if (!EmojiState.isReady()) {
         this.helper.allCaps = allCaps;
         return;
      }
      this.helper.setAllCaps(allCaps);
   }

   @Override
   public final InputFilter[] processFilters(InputFilter[] filters) {
      // While not ready, the caller's own array is returned unchanged.
      return !EmojiState.isReady() ? filters : this.helper.processFilters(filters);
   }
}
