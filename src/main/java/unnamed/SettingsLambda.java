package unnamed;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import java.util.List;

/**
 * One listener with two modes. Mode 0 places items in a row and mode 1 applies a new value from
 * settings, so each field means something different per mode.
 */
public final class SettingsLambda implements StateListener {
   public final byte mode;
   public final Object source;
   public final int count;
   public final Object payload;
   public final Object payload2;
   public final Object payload3;

   public SettingsLambda(SettingsFragment fragment, int maxPages, Context ctx, IntSetting home, IntSetting drawer) {
      this.mode = 1;
      this.source = fragment;
      this.count = maxPages;
      this.payload = ctx;
      this.payload2 = home;
      this.payload3 = drawer;
   }

   @Override
   public final Object invoke(Object value) {
      UnitValue unit = UnitValue.INSTANCE;
      int index = 0;
      switch (this.mode) {
         case 0:
            {
               PlaceableItem[] items = (PlaceableItem[]) this.source;
               LayoutConfig config = (LayoutConfig) this.payload;
               LayoutNodeWrapper node = (LayoutNodeWrapper) this.payload2;
               int[] offsets = (int[]) this.payload3;
               PlacementArea area = (PlacementArea) value;
               int length = items.length;
               int position = 0;
               while (index < length) {
                  PlaceableItem item = items[index];
                  int next = position + 1;
                  item.measure();
                  LayoutDirectionKind layoutDirection = node.getLayoutDirection();
                  HorizontalBias alignment = config.alignment;
                  // x = round((1 + bias) * half). With count 100 and width 40, half is 30, so bias
                  // -1, 0 and 1 give 0, 30 and 60.
                  float half = (this.count - item.width) / 2.0F;
                  float bias = alignment.bias;
                  // bias is mirrored for right-to-left layouts
                  if (layoutDirection != LayoutDirectionKind.Ltr) {
                     bias *= -1.0F;
                  }
                  // offsets needs at least items.length entries, because position and index
                  // advance together.
                  PlacementArea.place(area, item, Math.round((1.0F + bias) * half), offsets[position]);
                  index++;
                  position = next;
               }
               return unit;
            }
         default:
            {
               SettingsFragment fragment = (SettingsFragment) this.source;
               Context ctx = (Context) this.payload;
               IntSetting home = (IntSetting) this.payload2;
               IntSetting drawer = (IntSetting) this.payload3;
               Number number = (Number) value;
               home.setValue(number.intValue());
               Prefs prefs = fragment.prefs;
               // An uninitialised prefs or viewModel throws here, after home has already been
               // updated. Each later read checks again.
               if (prefs == null) {
                  RuntimeChecks.throwUninitialized("prefs");
                  throw null;
               }
               prefs.setColumns(number.intValue());
               SettingsViewModel viewModel = fragment.viewModel;
               if (viewModel == null) {
                  RuntimeChecks.throwUninitialized("viewModel");
                  throw null;
               }
               viewModel.columns.setValue(number.intValue());
               // Drawer and HOME_PAGES_NUM change only when the value lies in the range from 1 to
               // drawer's current value.
               if (Ranges.contains(Intervals.of(1, drawer.getValue()), number)) {
                  drawer.setValue(number.intValue());
                  Prefs pagePrefs = fragment.prefs;
                  if (pagePrefs == null) {
                     RuntimeChecks.throwUninitialized("prefs");
                     throw null;
                  }
                  int pages = number.intValue();
                  CommonHelpers.putInt(pagePrefs.preferences, "HOME_PAGES_NUM", pages);
                  SettingsViewModel pageViewModel = fragment.viewModel;
                  if (pageViewModel == null) {
                     RuntimeChecks.throwUninitialized("viewModel");
                     throw null;
                  }
                  pageViewModel.homePages.setValue(number.intValue());
               }
               Object systemService = fragment.N().getSystemService("user");
               UserManager manager = (UserManager) systemService;
               List overlayItems = IconOverlay.items;
               // Uses the first profile from getUserProfiles, and an empty list throws.
               UserHandle handle = (UserHandle) manager.getUserProfiles().get(0);
               AppItem clearItem = new AppItem("Clear", "", "", handle, "SYSTEM", "", ItemType.REGULAR);
               // clear every slot from the new value up to the maximum
               int slot = number.intValue();
               if (slot <= this.count) {
                  while (true) {
                     Prefs itemPrefs = fragment.prefs;
                     if (itemPrefs == null) {
                        RuntimeChecks.throwUninitialized("prefs");
                        throw null;
                     }
                     itemPrefs.setItem(slot, clearItem);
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

   public SettingsLambda(PlaceableItem[] items, LayoutConfig config, int width, LayoutNodeWrapper node, int[] offsets) {
      this.mode = 0;
      this.source = items;
      this.payload = config;
      this.count = width;
      this.payload2 = node;
      this.payload3 = offsets;
   }
}
