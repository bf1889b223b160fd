package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

/** The launcher's settings, kept in the shared prefs file "app.mlauncher.prefs". */
public final class AppInfo {
    public final Context context;
    public final SharedPreferences preferences;

    public AppInfo(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("app.mlauncher.prefs", Context.MODE_PRIVATE);
    }

    public int getHomeAppsCount() {
        return preferences.getInt("HOME_APPS_NUM", 0);
    }

    public void setHomeAppsCount(int count) {
        preferences.edit().putInt("HOME_APPS_NUM", count).apply();
    }

    /** The app in home slot {@code index}; an empty slot has an empty package and class. */
    public AppItem getHomeApp(int index) {
        String slot = String.valueOf(index);
        long serial = preferences.getLong("APP_USER_" + slot, -1);
        UserHandle user = serial < 0 ? null
                : ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserForSerialNumber(serial);
        return new AppItem(preferences.getString("APP_NAME_" + slot, ""),
                preferences.getString("APP_PACKAGE_" + slot, ""),
                preferences.getString("APP_ACTIVITY_" + slot, ""),
                user != null ? user : Process.myUserHandle(),
                preferences.getString("APP_PROFILE_" + slot, "SYSTEM"), "", AppCategory.REGULAR);
    }

    public void setHomeApp(int index, AppItem app) {
        String slot = String.valueOf(index);
        long serial = ((UserManager) context.getSystemService(Context.USER_SERVICE)).getSerialNumberForUser(app.user);
        preferences.edit()
                .putString("APP_NAME_" + slot, app.label)
                .putString("APP_PACKAGE_" + slot, app.activityPackage)
                .putString("APP_ACTIVITY_" + slot, app.activityClass)
                .putString("APP_PROFILE_" + slot, app.profileType)
                .putLong("APP_USER_" + slot, serial)
                .apply();
    }

    /** The name the user gave the app with this key, or "" when none. */
    public String getAppAlias(String appKey) {
        return preferences.getString(appKey.concat("_ALIAS"), "");
    }

    // App drawer (issue 4)

    /** The hidden apps, each as "pkg", "pkg|userHash" or "pkg|class|userHash" (HIDDEN_APPS). */
    public java.util.Set<String> primaryKeys() {
        return preferences.getStringSet("HIDDEN_APPS", java.util.Collections.emptySet());
    }

    /** The locked apps' keys (LOCKED_APPS). */
    public java.util.Set<String> secondaryKeys() {
        return preferences.getStringSet("LOCKED_APPS", java.util.Collections.emptySet());
    }

    /** The pinned shortcuts' keys (PINNED_SHORTCUTS). */
    public java.util.Set<String> extraKeys() {
        return preferences.getStringSet("PINNED_SHORTCUTS", java.util.Collections.emptySet());
    }

    /** Whether the drawer lists the recently used apps first (RECENT_APPS_DISPLAYED, off by default). */
    public boolean showsRecent() {
        return preferences.getBoolean("RECENT_APPS_DISPLAYED", false);
    }

    /** The app key ("pkg/class") of a hidden-app entry "pkg|class|userHash", or null for the shorter forms. */
    public static String keyFromEntry(String entry) {
        String[] parts = entry.split("\\|");
        return parts.length == 3 ? parts[0] + "/" + parts[1] : null;
    }

    /** Forgets what is kept for these app keys: their aliases, tags and hidden-app entries. */
    public void removeKeys(java.util.Set<?> keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            for (Object appKey : keys) {
                if (key.equals(appKey + "_ALIAS") || key.startsWith(appKey + "_TAG")) editor.remove(key);
            }
        }
        java.util.Set<String> hidden = new java.util.LinkedHashSet<>(primaryKeys());
        hidden.removeIf(entry -> keys.contains(keyFromEntry(entry)));
        editor.putStringSet("HIDDEN_APPS", hidden).apply();
    }

    /** How the drawer's side bar labels a row (DRAWER_LABEL_MODE). */
    public int labelMode() {
        return preferences.getInt("DRAWER_LABEL_MODE", 0);
    }

    public String getIconPackPackage() {
        return preferences.getString("ICON_PACK_PACKAGE", "");
    }

    public IconSource getIconPackType() {
        return IconSource.valueOf(preferences.getString("ICON_PACK_TYPE", IconSource.System.name()));
    }
}
