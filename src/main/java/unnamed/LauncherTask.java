/*
 * Opens the settings dialog that sets how many apps appear on the home screen. It reads the stored
 * page count, sets the allowed maximum to 20 apps per page, and shows a dialog starting at the
 * current count. It then hands a SettingsLambda, holding the fragment, context and both Compose
 * int states, the outcome. The only constructor sets mode 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LauncherTask implements Function0<Object> {
    /**
     * Always 0 from the constructor shown; any other value makes invoke return null.
     */
    public final int mode;
    public final Object owner;
    public final Object homeApps;
    public final Context context;
    public final Object pages;

    public LauncherTask(SettingsFragment owner, MutableIntState homeApps, Context context, MutableIntState pages) {
        this.mode = 0;
        this.owner = owner;
        this.homeApps = homeApps;
        this.context = context;
        this.pages = pages;
    }

    // Mode 0 opens the home screen app count dialog (mode 1, a WorkManager internal, is left out).
    @Override
    public Object invoke() {
        if (this.mode == 0) {
            SettingsFragment owner = (SettingsFragment) this.owner;
            MutableIntState homeApps = (MutableIntState) this.homeApps;
            MutableIntState pages = (MutableIntState) this.pages;

            // Preferences are read through AppInfo built on the fragment's context.
            SharedPreferences prefs = new AppInfo(owner.requireContext()).preferences;

            // Maximum apps is pages times 20, so HOME_PAGES_NUM 3 gives 60 and the default of 1
            // gives 20. The result is stored in the static Settings.homePageSize, so other readers
            // see it.
            Settings.homePageSize = prefs.getInt("HOME_PAGES_NUM", 1) * 20;
            // One more than the stored count: the last slot a new count clears.
            int lastSlot = 1 + homeApps.getIntValue();
            DialogBuilder dialogBuilder = owner.dialogBuilder;

            Context dialogContext = owner.requireContext();
            String title = ResourceStrings.getString(R.string.apps_on_home_screen);
            // The dialog ranges from 0 to homePageSize and starts at the count saved in
            // owner.prefs.
            DialogBuilder.show(dialogBuilder, dialogContext, title, 0, Settings.homePageSize, owner.prefs.getHomeAppsCount(),
                    new SettingsLambda(owner, lastSlot, this.context, homeApps, pages));

            return Unit.INSTANCE;
        }
        return null;
    }
}
