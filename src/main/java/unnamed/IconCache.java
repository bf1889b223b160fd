package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Loads an app's icon. */
public final class IconCache {
    private IconCache() {
    }

    /** The app's own icon (icon packs are not joined yet), or null for an unknown package. */
    public static Drawable loadAppInfoIcon(Context context, String packageName, boolean useCustomIconPack, IconType type) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
