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

    // Settings screen (pickers, fonts)
    public void setIconPackPackage(String packageName) {
        preferences.edit().putString("ICON_PACK_PACKAGE", packageName).apply();
    }

    public void setIconSource(IconSource source) {
        preferences.edit().putString("ICON_SOURCE", source.name()).apply();
    }

    public FontMode getHomeFontMode() {
        return FontMode.valueOf(preferences.getString("HOME_FONT_MODE", FontMode.System.name()));
    }

    public String getHomeFont() {
        return preferences.getString("HOME_FONT", "");
    }

    public FontMode getAppListFontMode() {
        return FontMode.valueOf(preferences.getString("APP_LIST_FONT_MODE", FontMode.System.name()));
    }

    public String getAppListFont() {
        return preferences.getString("APP_LIST_FONT", "");
    }
}
