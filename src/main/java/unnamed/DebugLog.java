package unnamed;

import android.util.Log;

/** The launcher's log of what the user did. */
public final class DebugLog {
    public static void log(String message) {
        Log.d("mLauncher", message);
    }
}
