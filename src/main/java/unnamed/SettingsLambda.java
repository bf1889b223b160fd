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
   public final byte mode;
   public final Object source;
   public final int count;
   public final Object payload;
   public final Object payload2;
   public final Object payload3;

   public SettingsLambda(SettingsFragment fragment, int maxPages, Context ctx, MutableIntState home, MutableIntState drawer) {
      this.mode = 1;
      this.source = fragment;
      this.count = maxPages;
      this.payload = ctx;
      this.payload2 = home;
      this.payload3 = drawer;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (this.mode) {
         default:
            {
               SettingsFragment fragment = (SettingsFragment) this.source;
               Context ctx = (Context) this.payload;
               MutableIntState home = (MutableIntState) this.payload2;
               MutableIntState drawer = (MutableIntState) this.payload3;
               Number number = (Number) value;
               home.setValue(number.intValue());
               AppInfo prefs = fragment.prefs;
               // An uninitialised prefs or viewModel throws here, after home has already been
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
               // Drawer and HOME_PAGES_NUM change only when the value lies in the range from 1 to
               // drawer's current value.
               if (1 <= number.intValue() && number.intValue() <= drawer.getIntValue()) {
                  drawer.setValue(number.intValue());
                  AppInfo pagePrefs = fragment.prefs;
                  if (pagePrefs == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("prefs");
                     throw null;
                  }
                  int pages = number.intValue();
                  PrefWriter.putInt(pagePrefs.preferences, "HOME_PAGES_NUM", pages);
                  SettingsViewModel pageViewModel = fragment.viewModel;
                  if (pageViewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }
                  pageViewModel.homePagesNum.setValue(number.intValue());
               }
               Object systemService = fragment.requireContext().getSystemService("user");
               UserManager manager = (UserManager) systemService;
               // Uses the first profile from getUserProfiles, and an empty list throws.
               UserHandle handle = (UserHandle) manager.getUserProfiles().get(0);
               AppItem clearItem = new AppItem("Clear", "", "", handle, "SYSTEM", "", AppCategory.REGULAR);
               // clear every slot from the new value up to the maximum
               int slot = number.intValue();
               if (slot <= this.count) {
                  while (true) {
                     AppInfo itemPrefs = fragment.prefs;
                     if (itemPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                     }
                     itemPrefs.setHomeApp(slot, clearItem);
                     if (slot != this.count) {
                        slot++;
                        continue;
                     }
                     break;
                  }
               }
               // Refresh comes last, after every slot has been written.
               IconOverlay.refresh(ctx);
               return unit;
            }
      }
   }

}
