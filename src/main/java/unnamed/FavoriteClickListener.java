/*
 * Handles clicks on a FavoriteFragment, with kind choosing the action. Kind 0 adds one home-app
 * slot, up to a maximum of 12, then opens the app list so the new slot can be filled. Any other
 * kind lists the current slots in a dialog so one can be removed, as long as more than one slot
 * exists. Both paths read the slot count from the fragment's prefs, and the add path writes the
 * new count back to prefs and to the view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.ui.FavoriteFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int kind;
    public final FavoriteFragment fragment;

    public FavoriteClickListener(FavoriteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int count = fragment.prefs.getHomeAppsCount();
                // At 12 slots only a toast is shown; at 11 the count becomes 12.
                if (count >= 12) {
                    Toast.makeText(fragment.requireContext(), ResourceStrings.getString(R.string.max_apps_reached), Toast.LENGTH_SHORT).show();
                } else {
                    int newCount = count + 1;
                    // Prefs are updated first, then the view model's homeAppsCount is set and
                    // refreshed, so the UI and the stored count agree before navigating.
                    fragment.prefs.setHomeAppsCount(newCount);
                    fragment.viewModel.homeAppsCount.setValue(newCount);
                    fragment.viewModel.refresh();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "SetHomeApp");
                    // Slots are indexed from 0, so the old count is the index of the new slot;
                    // with count 3 the new slot is index 3.
                    bundle.putInt("n", count);
                    bundle.putString("profileType", "SYSTEM");
                    // If navigation fails, the exception is only printed and the incremented count
                    // stays in place.
                    try {
                        NavHostFragment.findNavController(fragment).navigate(R.id.appListFragment, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                int count = fragment.prefs.getHomeAppsCount();
                // Refuses removal at one slot or fewer, so at least one slot always remains.
                if (count <= 1) {
                    Toast.makeText(fragment.requireContext(), ResourceStrings.getString(R.string.min_apps_reached), Toast.LENGTH_SHORT).show();
                } else {
                    // Builds one label per slot from 0 to count - 1, so dialog item i refers to
                    // home app i.
                    IntRange range = RangesKt.until(0, count);
                    ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        int index = ((IntIterator) iterator).nextInt();
                        AppItem app = fragment.prefs.getHomeApp(index);
                        String label;
                        if (app.activityPackage.length() > 0 && app.activityClass.length() > 0) {
                            // prefer a non-blank alias over the app's own label
                            label = fragment.prefs.getAppAlias(app.key());
                            if (StringsKt.isBlank(label)) {
                                label = null;
                            }
                            if (label == null) {
                                label = app.label;
                            }
                        } else {
                            // A slot with an empty package or class is shown with the
                            // empty_favorite string.
                            label = ResourceStrings.getString(R.string.empty_favorite);
                        }
                        labels.add(label);
                    }
                    String[] names = (String[]) labels.toArray(new String[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(builder.getContext().getText(R.string.select_app_to_remove));
                    builder.setItems(names, new FragmentCallback(fragment, 2));
                    // The cancel button has no listener, so the dialog just closes.
                    builder.setNegativeButton(builder.getContext().getText(android.R.string.cancel), null);
                    builder.show();
                }
                return;
            }
        }
    }
}
