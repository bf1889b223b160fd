/*
 * Applies a newly chosen home app count. It sets the homeApps state and saves the count in prefs
 * and the view model, and it may also set the page count. It then fills every slot from the value
 * through lastSlot with a placeholder "Clear" item and refreshes IconOverlay with the context.
 */
package unnamed;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import androidx.compose.runtime.MutableIntState;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 1 applies a new number of home apps from settings (mode 0, a Compose layout internal, is
 * left out).
 */
public final class SettingsLambda implements Function1<Object, Object> {
   /**
    * The constructor always stores 1, so invoke always takes the switch's default branch.
    */
   public final int mode;
   public final Object fragment;
   /**
    * Inclusive highest slot index that invoke clears.
    */
   public final int lastSlot;
   public final Object context;
   public final Object homeApps;
   public final Object pages;

   /**
    * Captures the fragment, the context and both state holders for later invoke calls.
    */
   public SettingsLambda(SettingsFragment fragment, int lastSlot, Context context, MutableIntState homeApps, MutableIntState pages) {
      this.mode = 1;
      this.fragment = fragment;
      this.lastSlot = lastSlot;
      this.context = context;
      this.homeApps = homeApps;
      this.pages = pages;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.mode) {
         default:
            {
               SettingsFragment fragment = (SettingsFragment) this.fragment;
               Context context = (Context) this.context;
               MutableIntState homeApps = (MutableIntState) this.homeApps;
               MutableIntState pages = (MutableIntState) this.pages;
               // The incoming value must be a Number; anything else fails this cast before any
               // state changes.
               Number number = (Number) value;
               homeApps.setValue(number.intValue());
               AppInfo prefs = fragment.prefs;
               // An uninitialised prefs or viewModel throws here, after homeApps has already been
               // updated. Each later read checks again.
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }
               prefs.setHomeAppsCount(number.intValue());
               SettingsViewModel viewModel = fragment.viewModel;
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }
               viewModel.homeAppsCount.setValue(number.intValue());
               // Pages and HOME_PAGES_NUM change only when the value lies in the range from 1 to
               // pages' current value.
               if (1 <= number.intValue() && number.intValue() <= pages.getIntValue()) {
                  // Example: value 3 with pages at 5 sets pages and HOME_PAGES_NUM to 3, while
                  // value 6 or value 0 leaves both at 5.
                  pages.setValue(number.intValue());
                  AppInfo pagePrefs = fragment.prefs;
                  if (pagePrefs == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("prefs");
                     throw null;
                  }
                  PrefWriter.putInt(pagePrefs.preferences, "HOME_PAGES_NUM", number.intValue());
                  SettingsViewModel pageViewModel = fragment.viewModel;
                  if (pageViewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }
                  pageViewModel.homePagesNum.setValue(number.intValue());
               }
               UserManager manager = (UserManager) fragment.requireContext().getSystemService(Context.USER_SERVICE);
               // The placeholder is tied to the first profile in the user's profile list.
               UserHandle handle = manager.getUserProfiles().get(0);
               // One AppItem instance is shared by every slot written below.
               AppItem clearItem = new AppItem("Clear", "", "", handle, "SYSTEM", "", AppCategory.REGULAR);
               // clear every slot from the new value up to the maximum
               int slot = number.intValue();
               // Example: value 3 with lastSlot 7 clears slots 3 to 7, five slots in all. A value
               // above lastSlot skips the loop, and 0 clears every slot from 0 upward.
               if (slot <= this.lastSlot) {
                  while (true) {
                     AppInfo itemPrefs = fragment.prefs;
                     if (itemPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                     }
                     itemPrefs.setHomeApp(slot, clearItem);
                     if (slot != this.lastSlot) {
                        slot++;
                        continue;
                     }
                     break;
                  }
               }
               IconOverlay.refresh(context);
               return Unit.INSTANCE;
            }
      }
   }

}
