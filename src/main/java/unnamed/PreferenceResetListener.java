/*
 * Handles a dialog button press by resetting stored preferences, with the constructor's kind
 * choosing what to reset. Kind 0 removes the listed color keys, kind 1 clears every preference and
 * schedules an app restart, and any other value removes the saved word list. Each path reads the
 * preferences from a new AppInfo built on the host's context. The color and word-list paths
 * recreate the host activity afterwards so the screen reloads.
 */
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

public final class PreferenceResetListener implements DialogInterface.OnClickListener {
    public final AdvancedSettingsHost host;
    public final int kind;

    public PreferenceResetListener(AdvancedSettingsHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: { // resetCustomColor
                Context context = host.context;
                // Only the main file is edited, and the onboarding file is left untouched in every
                // branch.
                SharedPreferences prefs = new AppInfo(context).preferences;

                // Only these fifteen keys are removed; all other entries in the file stay as they
                // are.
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
                List<String> keys = CollectionsKt.listOf(colorKeys);

                // Each key gets its own editor and apply call, so each removal is queued
                // separately rather than in one batch.
                for (String key : keys) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(key);
                    editor.apply();
                }

                // recreate only runs when the context is an Activity; with another context type
                // the values are removed but nothing is redrawn here.
                if (context instanceof Activity) {
                    ((Activity) context).recreate();
                }

                return;
            }
            case 1: { // resetFullApp
                Context context = host.context;
                SharedPreferences prefs = new AppInfo(context).preferences;
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();

                // When the package has no launch intent, the component passed on is null.
                final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        context.getPackageName()
                );

                final Intent restartIntent = Intent.makeRestartActivityTask(
                        launchIntent != null ? launchIntent.getComponent() : null
                );

                // The restart work runs on the main dispatcher inside a new scope and receives the
                // context and the restart intent.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                BuildersKt.launch(
                        scope,
                        Dispatchers.getMain(),
                        CoroutineStart.DEFAULT,
                        new CoroutineBlock(context, restartIntent, null, 2)
                );

                return;
            }
            // Every kind other than 0 and 1 lands here.
            default: { // resetWordList
                final Context context = host.context;
                SharedPreferences prefs = new AppInfo(context).preferences;
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("WORD_LIST");
                editor.apply();

                if (context instanceof Activity) {
                    ((Activity) context).recreate();
                }

                return;
            }
        }
    }
}
