package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/** Asks the user for runtime permissions. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** Requests permissions from the activity the context is; label names them for the log. */
    public static void requestPermissions(Context context, String[] permissions, int requestCode, String label) {
        DebugLog.log("Requesting " + label + " permission");
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
