package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.codeworkscreativehub.mlauncher.data.MessageWrong;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * kind selects the reset: 0 removes the color keys, 1 clears all main preferences and restarts,
 * and any other value removes the word list.
 */
public final class PreferenceResetListener implements DialogInterface.OnClickListener {
    public final DialogHost context;
    public final byte kind;

    public PreferenceResetListener(DialogHost _ctx, byte _k) {
        kind = _k;
        context = _ctx;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: { // resetCustomColor
                DialogHost _ctx = context;
                Context _c = _ctx.context;
                Moshi moshi = new Moshi.Builder().build();
                ParameterizedType messageType = Types.newParameterizedType(List.class, Message.class);
                JsonAdapters.create(messageType, moshi, messageType);

                ParameterizedType wrongType = Types.newParameterizedType(List.class, MessageWrong.class);
                JsonAdapters.create(wrongType, moshi, wrongType);

                // Mode 0 is MODE_PRIVATE. Only the main file is edited, and the onboarding file is
                // left untouched in every branch.
                SharedPreferences _prefs = _c.getSharedPreferences("app.mlauncher.prefs", 0);
                _prefs.getClass();
                SharedPreferences onboardingPrefs = _c.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);
                onboardingPrefs.getClass();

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
                        "INPUT_MESSAGEHINT_COLOR"
                };
                List<String> keys = (List<String>) SharedHelpers.listOf(colorKeys);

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
                DialogHost _ctx = context;
                Context _c = _ctx.context;
                Moshi moshi = new Moshi.Builder().build();
                ParameterizedType messageType = Types.newParameterizedType(List.class, Message.class);
                JsonAdapters.create(messageType, moshi, messageType);

                ParameterizedType wrongType = Types.newParameterizedType(List.class, MessageWrong.class);
                JsonAdapters.create(wrongType, moshi, wrongType);

                SharedPreferences _prefs = _c.getSharedPreferences("app.mlauncher.prefs", 0);
                _prefs.getClass();
                SharedPreferences onboardingPrefs = _c.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);
                onboardingPrefs.getClass();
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

                TaskScope scope = CommonHelpers.newScope(ScopeElements.DEFAULT_ELEMENT);
                TaskDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                // The restart block is launched on the UI dispatcher in a new scope.
                SharedHelpers.launch(
                        scope,
                        UiDispatcher.INSTANCE,
                        null,
                        new CoroutineBlock(_c, restartIntent, null, (byte) 2),
                        2
                );

                return;
            }
            default: { // resetWordList
                DialogHost _wlct = context;
                final Context _wc = _wlct.context;
                final Moshi moshi = new Moshi.Builder().build();

                ParameterizedType messageType = Types.newParameterizedType(List.class, Message.class);
                JsonAdapters.create(messageType, moshi, messageType);
                ParameterizedType wrongType = Types.newParameterizedType(List.class, MessageWrong.class);
                JsonAdapters.create(wrongType, moshi, wrongType);
                SharedPreferences _prefsList = _wc.getSharedPreferences(
                        "app.mlauncher.prefs",
                        0
                );
                _prefsList.getClass();
                SharedPreferences onboardingPrefs = _wc.getSharedPreferences(
                        "app.mlauncher.prefs.onboarding",
                        0
                );
                onboardingPrefs.getClass();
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
