package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.helper.receivers.DeviceAdmin;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Work chosen by kind and run on the caller's thread, except kind 4, which hands kind 5 to a new
 * thread.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Context context;

    public DeferredTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // Runs on API 33 and above, and only while the component is not enabled. Enabling
                // it below makes this locale copy happen once.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder locales;
                        if (sdk >= 33) {
                            // the first live delegate with a context supplies the locale service
                            Object localeManager = null;
                            WeakDelegateIterator iterator = new WeakDelegateIterator(UiDelegate.activeDelegates);
                            while (iterator.hasNext()) {
                                UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((UiDelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            // With no live delegate the locales count as empty, so the stored
                            // locales are applied.
                            if (localeManager != null) {
                                LocaleList appLocales = LocaleManagerCalls.getApplicationLocales(localeManager);
                                locales = new LocaleListHolder(new PlatformLocaleList(appLocales));
                            } else {
                                locales = LocaleListHolder.EMPTY;
                            }
                        } else {
                            locales = UiDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListHolder.EMPTY;
                            }
                        }
                        // Stored locales are pushed to the platform only when the app has none set
                        // there, so an existing platform choice is kept.
                        if (locales.impl.localeList.isEmpty()) {
                            String language = CommonUtils.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleList.forLanguageTags(language));
                            }
                        }
                        // Enabled, with DONT_KILL_APP, only after the copy. If the copy throws
                        // first, the step is retried on a later run.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including older SDKs and when the step was already done.
                UiDelegate.localesSynced = true;
                return;
            case 1: {
                int adminState = DeviceAdmin.state;
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Device Admin Disabled", 0).show();
                return;
            }
            case 2: {
                int adminState = DeviceAdmin.state;
                Toast.makeText(context, "Device Admin Enabled", 0).show();
                return;
            }
            case 3:
                List cachedItems = AppUtils.cachedItems;
                LinkedBlockingQueue workQueue = BackgroundWork.queue;
                DebugLog.log("Show Usage Permission Dialog");
                DialogBuilder dialog = new DialogBuilder(context);
                String s = AppStrings.get(R.string.permission_required);
                DialogParams params = (DialogParams) dialog.params;
                params.title = s;
                params.message = AppStrings.get(R.string.access_usage_data_permission);
                dialog.setPositiveButton(AppStrings.get(R.string.goto_settings), new ClickAction(context, (byte) 4));
                dialog.setNegativeButton(AppStrings.get(R.string.cancel), new DismissClickListener());
                dialog.create().show();
                return;
            case 4:
                // With zero core threads and at most one, the worker thread ends once the task
                // finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DeferredTask(context, (byte) 5));
                return;
            default:
                // Reached for kind 5 and any other unmatched kind.
                ProfileWriter.write(context, new InlineExecutor((byte) 1), ProfileWriter.silentDiagnostics, false);
                return;
        }
    }
}
