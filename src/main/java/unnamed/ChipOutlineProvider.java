/*
 * Supplies a Chip's view outline: getOutline copies the outline from the chip's r drawable when
 * that field is set, and otherwise leaves a fully transparent outline.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      super();
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      OutlineDrawable drawable = this.chip.r;
      if (drawable != null) {
         drawable.getOutline(outline);
         return;
      }
      outline.setAlpha(0.0F);
   }
}
