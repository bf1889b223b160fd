package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * kind selects the reset: 0 removes the color keys, 1 clears all main preferences and restarts,
 * and any other value removes the word list.
 */
public final class PreferenceResetListener implements DialogInterface.OnClickListener {
    public final AdvancedSettingsHost context;
    public final byte kind;

    public PreferenceResetListener(AdvancedSettingsHost _ctx, byte _k) {
        kind = _k;
        context = _ctx;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: { // resetCustomColor
                AdvancedSettingsHost _ctx = context;
                Context _c = _ctx.context;
                // Only the main file is edited, and the onboarding file is left untouched in every
                // branch.
                SharedPreferences _prefs = new AppInfo(_c).preferences;
                _prefs.getClass();

                String[] colorKeys = new String[]{
                        "BACKGROUND_COLOR",
                        "APP_COLOR",
                        "DATE_COLOR",
                        "ALARM_CLOCK_COLOR",
                        "CLOCK_COLOR",
                        "BATTERY_COLOR",
                        "DAILY_WORD_COLOR",
                        "NOTES_BACKGROUND_COLOR",
                        "BUBBLE_BACKGROUND_COLOR",
                        "BUBBLE_MESSAGE_COLOR",
                        "BUBBLE_TIMEDATE_COLOR",
                        "BUBBLE_CATEGORY_COLOR",
                        "INPUT_MESSAGE_COLOR",
                        "INPUT_MESSAGEHINT_COLOR",
                        "SHORTCUT_ICONS_COLOR"
                };
                List<String> keys = (List<String>) CollectionsKt.listOf(colorKeys);

                // Each key gets its own editor and apply() call. Since apply() writes
                // asynchronously, the removals may still be pending when recreate() runs.
                for (String k : keys) {
                    k.getClass();
                    SharedPreferences.Editor editor = _prefs.edit();
                    editor.getClass();
                    editor.remove(k);
                    editor.apply();
                }

                // Only an Activity context is recreated. Any other context keeps showing the old
                // colors until it reloads.
                if (_c instanceof Activity) {
                    ((Activity) _c).recreate();
                }

                return;
            }
            case 1: { // resetFullApp
                AdvancedSettingsHost _ctx = context;
                Context _c = _ctx.context;
                SharedPreferences _prefs = new AppInfo(_c).preferences;
                _prefs.getClass();
                SharedPreferences.Editor editor = _prefs.edit();
                editor.getClass();
                // clear() empties only "app.mlauncher.prefs". The onboarding preferences survive
                // the reset.
                editor.clear();
                editor.apply();

                final Intent launchIntent = _c.getPackageManager().getLaunchIntentForPackage(
                        _c.getPackageName()
                );

                // makeRestartActivityTask starts the launcher activity as the root of a new,
                // cleared task.
                final Intent restartIntent = Intent.makeRestartActivityTask(
                        launchIntent != null ? launchIntent.getComponent() : null
                );

                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                // The restart block is launched on the UI dispatcher in a new scope.
                BuildersKt.launch(
                        scope,
                        Dispatchers.getMain(),
                        CoroutineStart.DEFAULT,
                        new CoroutineBlock(_c, restartIntent, null, (byte) 2)
                );

                return;
            }
            default: { // resetWordList
                AdvancedSettingsHost _wlct = context;
                final Context _wc = _wlct.context;
                SharedPreferences _prefsList = new AppInfo(_wc).preferences;
                _prefsList.getClass();
                SharedPreferences.Editor editor = _prefsList.edit();
                editor.getClass();
                // Only WORD_LIST is removed. The activity is then recreated so the list is
                // reloaded.
                editor.remove("WORD_LIST");
                editor.apply();

                if (_wc instanceof Activity) {
                    ((Activity) _wc).recreate();
                }

                return;
            }
        }
    }
}
