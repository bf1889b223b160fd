package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** App-wide icon helpers. */
public final class IconOverlay {
    private IconOverlay() {
    }

    /** The icon with the overlay for that place drawn on it, or null when there is none (none is joined yet). */
    public static Drawable apply(Context context, AppInfo prefs, IconType type, Drawable icon) {
        return null;
    }

    /** Whether the overlay is on (none is joined yet). */
    public static boolean isEnabled(Context context) {
        return false;
    }
}
