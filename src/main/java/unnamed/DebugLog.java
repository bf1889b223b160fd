package unnamed;

import android.util.Log;

/** The launcher's debug log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("mLauncher", message);
    }
}
