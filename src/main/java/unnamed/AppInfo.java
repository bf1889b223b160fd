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
        return W0(String.valueOf(index));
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

    // Home-screen gestures: the action saved for each gesture, by vx name (an unset or unknown
    // name is OpenApp), the app a gesture opens, and the swipe lengths as fractions of the screen.

    public vx k0() {
        return gestureAction("LONG_SWIPE_DOWN_ACTION");
    }

    public vx l0() {
        return gestureAction("LONG_SWIPE_LEFT_ACTION");
    }

    public vx m0() {
        return gestureAction("LONG_SWIPE_RIGHT_ACTION");
    }

    public vx o0() {
        return gestureAction("LONG_SWIPE_UP_ACTION");
    }

    public vx y0() {
        return gestureAction("SWIPE_DOWN_ACTION");
    }

    public vx z0() {
        return gestureAction("SWIPE_LEFT_ACTION");
    }

    public vx A0() {
        return gestureAction("SWIPE_RIGHT_ACTION");
    }

    public vx C0() {
        return gestureAction("SWIPE_UP_ACTION");
    }

    private vx gestureAction(String key) {
        try {
            return vx.valueOf(preferences.getString(key, "OpenApp"));
        } catch (IllegalArgumentException e) {
            return vx.OpenApp;
        }
    }

    /**
     * The app saved for {@code slot}, a home slot number or a gesture ("DOUBLE_TAP",
     * "SHORT_SWIPE_UP", "LONG_SWIPE_LEFT", ...), under the keys APP_NAME_slot, APP_PACKAGE_slot, ...
     */
    public AppItem W0(String slot) {
        long serial = preferences.getLong("APP_USER_" + slot, -1);
        UserHandle user = serial < 0 ? null
                : ((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserForSerialNumber(serial);
        return new AppItem(preferences.getString("APP_NAME_" + slot, ""),
                preferences.getString("APP_PACKAGE_" + slot, ""),
                preferences.getString("APP_ACTIVITY_" + slot, ""),
                user != null ? user : Process.myUserHandle(),
                preferences.getString("APP_PROFILE_" + slot, "SYSTEM"), "", AppCategory.REGULAR);
    }


    public float longSwipeFraction() {
        return preferences.getFloat("LONG_SWIPE_THRESHOLD", 0.5f);
    }

    public float minSwipeFraction() {
        return preferences.getFloat("SHORT_SWIPE_THRESHOLD", 0.1f);
    }
}
