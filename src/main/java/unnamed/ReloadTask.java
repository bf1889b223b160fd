package unnamed;

import android.content.Context;
import android.content.Intent;

import com.github.codeworkscreativehub.mlauncher.Mlauncher;

/** Kind 1: after a language change, starts the launcher again so its UI loads in the new language. */
public final class ReloadTask implements Runnable {
    public final int kind;

    public ReloadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = Mlauncher.appContext;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(launch != null ? launch.getComponent() : null));
    }
}
