package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The constructor fixes mode, and the Object fields hold different types per mode, so casts below
 * must match it.
 */
public final class LauncherTask implements Function0<Object> {
    public final byte mode;
    public final Object owner;
    public final Object workId;
    public final Context context;
    public final Object extra;

    public LauncherTask(SettingsFragment owner, MutableIntState workId, Context context, MutableIntState extra) {
        this.mode = 0;
        this.owner = owner;
        this.workId = workId;
        this.context = context;
        this.extra = extra;
    }

    // Mode 0 opens the home screen app count dialog (mode 1, a WorkManager internal, is left out).
    @Override
    public Object invoke() {
        if (this.mode == 0) {
            SettingsFragment owner = (SettingsFragment) this.owner;
            MutableIntState snapshot = (MutableIntState) this.workId;
            Context later = this.context;
            MutableIntState baseline = (MutableIntState) this.extra;

            Context appContext = owner.requireContext();

            SharedPreferences prefs = new AppInfo(appContext).preferences;

            // Defaults to one page when unset; each page holds 20 apps, so 3 pages give a limit of
            // 60. This also overwrites the global Settings.homePageSize.
            int pages = prefs.getInt("HOME_PAGES_NUM", 1);
            Settings.homePageSize = pages * 20;
            // The dialog selection is one more than the stored value.
            int selected = 1 + snapshot.getIntValue();
            DialogBuilder dialogBuilder = owner.dialogBuilder;

            Context dialogContext = owner.requireContext();
            String title = ResourceStrings.getString(R.string.apps_on_home_screen);
            // The dialog offers the range 0 to the page size computed above.
            Integer start = 0;
            Integer end = Settings.homePageSize;
            AppInfo prefsLocal = owner.prefs;
            DialogBuilder.show(dialogBuilder, dialogContext, title, start, end, prefsLocal.getHomeAppsCount(),
                    new SettingsLambda(owner, selected, later, snapshot, baseline));

            return Unit.INSTANCE;
        }
        return null;
    }
}
