package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.impl.foreground.SystemForegroundService;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.codeworkscreativehub.mlauncher.data.MessageWrong;
import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.UUID;

/**
 * The constructor fixes mode, and the Object fields hold different types per mode, so casts below
 * must match it.
 */
public final class LauncherTask implements Task {
    public final byte mode;
    public final Object owner;
    public final Object workId;
    public final Context context;
    public final Object extra;

    public LauncherTask(SettingsFragment owner, IntHolder workId, Context context, IntHolder extra) {
        this.mode = 0;
        this.owner = owner;
        this.workId = workId;
        this.context = context;
        this.extra = extra;
    }

    public LauncherTask(WorkHost owner, UUID workId, WorkInfoExtra extra, Context context) {
        this.mode = 1;
        this.owner = owner;
        this.workId = workId;
        this.extra = extra;
        this.context = context;
    }

    // Mode 0 opens the home screen app count dialog; mode 1 moves a running work item to the foreground.
    @Override
    public Object resolve() {
        if (this.mode == 0) {
            SettingsFragment owner = (SettingsFragment) this.owner;
            IntHolder snapshot = (IntHolder) this.workId;
            Context later = this.context;
            IntHolder baseline = (IntHolder) this.extra;

            Context appContext = owner.requireContext();

            Moshi moshi = new Moshi.Builder().build();
            ParameterizedType messageList = Types.newParameterizedType(List.class, Message.class);
            MoshiAdapters.adapterFor(messageList, moshi, messageList);

            ParameterizedType wrongList = Types.newParameterizedType(List.class, MessageWrong.class);
            MoshiAdapters.adapterFor(wrongList, moshi, wrongList);

            SharedPreferences prefs = appContext.getSharedPreferences("app.mlauncher.prefs", 0);

            appContext.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);

            // Defaults to one page when unset; each page holds 20 apps, so 3 pages give a limit of
            // 60. This also overwrites the global Settings.homePageSize.
            int pages = prefs.getInt("HOME_PAGES_NUM", 1);
            Settings.homePageSize = pages * 20;
            // The dialog selection is one more than the stored value.
            int selected = 1 + snapshot.getInt();
            DialogBuilder dialogBuilder = owner.dialogBuilder;

            Context dialogContext = owner.requireContext();
            String title = Resources.getString(R.string.apps_on_home_screen);
            // The dialog offers the range 0 to the page size computed above.
            Integer start = 0;
            Integer end = Settings.homePageSize;
            AppInfo prefsLocal = owner.prefs;
            DialogBuilder.show(dialogBuilder, dialogContext, title, start, end, prefsLocal.getMode(),
                    new SettingsLambda(owner, selected, later, snapshot, baseline));

            return Unit.INSTANCE;
        }

        WorkHost host = (WorkHost) this.owner;
        UUID id = (UUID) this.workId;
        WorkInfoExtra extra = (WorkInfoExtra) this.extra;
        Context later = this.context;
        String key = id.toString();
        WorkSpec spec = host.store.get(key);
        // A missing spec or one already finished cannot be moved to the foreground.
        if (spec == null || spec.state.isFinished()) {
            Check.fail("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
        } else {
            Processor processor = host.processor;
            // Runner is moved from pending to foreground under the processor lock; if it is no
            // longer pending nothing is started here.
            synchronized (processor.lock) {
                Logger.get().debug(Processor.TAG, "Moving WorkSpec (" + key + ") to the foreground");
                WorkRunner runner = (WorkRunner) processor.pending.remove(key);
                if (runner != null) {
                    // The wake lock is created and acquired only on the first foreground move,
                    // then reused.
                    if (processor.wakeLock == null) {
                        (processor.wakeLock = WakeLocks.newWakeLock(processor.context)).acquire();
                    }
                    processor.foreground.put(key, runner);
                    Intent intent = ForegroundIntents.create(processor.context, MiscUtils.toSnapshot(runner.spec), extra);
                    processor.context.startForegroundService(intent);
                }
            }
            WorkGenerationalId ref = MiscUtils.toSnapshot(spec);
            String action = ForegroundIntents.TAG;
            // The notify intent is sent whether or not a runner was moved, carrying the
            // notification and the work spec id with its generation.
            Intent intent = new Intent(later, SystemForegroundService.class);
            intent.setAction("ACTION_NOTIFY");
            intent.putExtra("KEY_NOTIFICATION_ID", extra.notificationId);
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", extra.foregroundServiceType);
            intent.putExtra("KEY_NOTIFICATION", extra.notification);
            intent.putExtra("KEY_WORKSPEC_ID", ref.workSpecId);
            intent.putExtra("KEY_GENERATION", ref.generation);
            later.startService(intent);
        }
        // Mode 1 returns null, unlike mode 0 which returns Unit.
        return null;    
    }
}
