package unnamed;

import android.content.DialogInterface;
import android.os.Process;

import com.github.codeworkscreativehub.mlauncher.ui.FavoriteFragment;

/** Kind 2: removes the home slot chosen in the dialog (item index = slot index); the later slots move up one. */
public final class FragmentCallback implements DialogInterface.OnClickListener {
    public final FavoriteFragment fragment;
    public final int kind;

    public FragmentCallback(FavoriteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo prefs = fragment.prefs;
        int count = prefs.getHomeAppsCount();
        for (int i = which; i < count - 1; i++) {
            prefs.setHomeApp(i, prefs.getHomeApp(i + 1));
        }
        // The freed last slot is emptied, so a slot added later starts empty.
        prefs.setHomeApp(count - 1, new AppItem("", "", "", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
        prefs.setHomeAppsCount(count - 1);
        fragment.viewModel.homeAppsCount.setValue(count - 1);
    }
}
