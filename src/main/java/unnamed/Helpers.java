package unnamed;

import androidx.fragment.app.Fragment;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;

public final class Helpers {
    /** Hides the soft keyboard from the fragment's view. */
    public static void hideKeyboard(Fragment fragment) {
        AppDrawerFragment.hideKeyboard(fragment.requireView());
    }
}
