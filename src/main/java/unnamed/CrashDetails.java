package unnamed;

import android.content.Context;
import android.os.Build;

/** The device details that go into the crash report's mail body. */
public class CrashDetails {
    public static String describe(Context context) {
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nPackage: " + context.getPackageName();
    }
}
