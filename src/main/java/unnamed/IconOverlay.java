package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** App-wide icon helpers. */
public final class IconOverlay {
    private IconOverlay() {
    }

    /** The icon with the overlay for that place drawn on it, or null when there is none (the launcher draws none). */
    public static Drawable apply(Context context, AppInfo prefs, IconType type, Drawable icon) {
        return null;
    }

    /** Whether the overlay is on (never: the launcher draws none). */
    public static boolean isEnabled(Context context) {
        return false;
    }

    /** Redraws the icons after an icon setting changed (no overlay is drawn, so nothing to redraw). */
    public static void refresh(Context context) {
    }

    /** The device's maker and model, with the Android version. */
    public static String describeDevice(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "\nAndroid " + android.os.Build.VERSION.RELEASE;
    }
}
