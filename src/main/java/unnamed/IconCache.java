package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Loads an app's icon: the chosen icon pack's drawable for it, else the app's own icon. */
public final class IconCache {
    private IconCache() {
    }

    /**
     * With a custom icon pack, the drawable IconPackTask cached for the app in "app.mlauncher.icons.TYPE";
     * otherwise, or when the pack has none for it, the app's own icon; null for an unknown package.
     */
    public static Drawable loadAppInfoIcon(Context context, String packageName, boolean useCustomIconPack, IconType type) {
        PackageManager packageManager = context.getPackageManager();
        if (useCustomIconPack) {
            AppInfo prefs = new AppInfo(context);
            String pack = type == IconType.APP_LIST ? prefs.getIconPackPackage() : prefs.preferences.getString("HOME_ICON_PACK", "");
            String name = context.getSharedPreferences("app.mlauncher.icons." + type.name(), Context.MODE_PRIVATE).getString(packageName, null);
            try {
                Resources resources = packageManager.getResourcesForApplication(pack);
                int id = name == null ? 0 : resources.getIdentifier(name, "drawable", pack);
                if (id != 0) {
                    return resources.getDrawable(id, null);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // the pack is gone: the app's own icon
            }
        }
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
