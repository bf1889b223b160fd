package unnamed;

import android.app.Activity;
import android.content.Context;

/** The advanced settings page's rows run DeferredSettingsAction(host, code) against this host. */
public final class AdvancedSettingsHost {
    public final Context context;
    /** The MainActivity whose result launchers the backup and restore rows start. */
    public final Activity activity;

    public AdvancedSettingsHost(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
