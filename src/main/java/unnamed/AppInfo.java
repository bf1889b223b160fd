package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
        return getApp(String.valueOf(index));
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

    // Home-screen gestures: the action saved for each gesture, by GestureAction name (an unset or unknown
    // name is OpenApp; an unset short swipe up shows the app list, an unset short swipe right the
    // widget page), the app a gesture opens, and the swipe lengths as fractions of the screen.

    public GestureAction getLongSwipeDownAction() {
        return gestureAction("LONG_SWIPE_DOWN_ACTION");
    }

    public GestureAction getLongSwipeLeftAction() {
        return gestureAction("LONG_SWIPE_LEFT_ACTION");
    }

    public GestureAction getLongSwipeRightAction() {
        return gestureAction("LONG_SWIPE_RIGHT_ACTION");
    }

    public GestureAction getLongSwipeUpAction() {
        return gestureAction("LONG_SWIPE_UP_ACTION");
    }

    public GestureAction getSwipeDownAction() {
        return gestureAction("SWIPE_DOWN_ACTION");
    }

    public GestureAction getSwipeLeftAction() {
        return gestureAction("SWIPE_LEFT_ACTION");
    }

    public GestureAction getSwipeRightAction() {
        return gestureAction("SWIPE_RIGHT_ACTION", "ShowWidgets");
    }

    public GestureAction getSwipeUpAction() {
        return gestureAction("SWIPE_UP_ACTION", "ShowAppList");
    }

    private GestureAction gestureAction(String key) {
        return gestureAction(key, "OpenApp");
    }

    private GestureAction gestureAction(String key, String unset) {
        try {
            return GestureAction.valueOf(preferences.getString(key, unset));
        } catch (IllegalArgumentException e) {
            return GestureAction.OpenApp;
        }
    }

    /**
     * The app saved for {@code slot}, a home slot number or a gesture ("DOUBLE_TAP",
     * "SHORT_SWIPE_UP", "LONG_SWIPE_LEFT", ...), under the keys APP_NAME_slot, APP_PACKAGE_slot, ...
     */
    public AppItem getApp(String slot) {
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

    // Notes: the notes are a Moshi JSON list under NOTES_MESSAGES.
    private static final Moshi moshi = new Moshi.Builder().build();
    private final JsonAdapter<List<Message>> messageAdapter = moshi.adapter(Types.newParameterizedType(List.class, Message.class));

    public ArrayList<Message> getNotesAllMessages() {
        String json = preferences.getString("NOTES_MESSAGES", "[]");
        try {
            return new ArrayList<>(messageAdapter.fromJson(json));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public void setNotesAllMessages(List<Message> messages) {
        preferences.edit().putString("NOTES_MESSAGES", messageAdapter.toJson(messages)).apply();
    }

    public void setNotesMode(NoteViewMode mode) {
        preferences.edit().putString("NOTES_MODE", mode.name()).apply();
    }

    public boolean isExpandMessages() {
        return preferences.getBoolean("EXPAND_NOTES_MESSAGES", false);
    }

    public boolean isShowActions() {
        return preferences.getBoolean("SHOW_NOTES_ACTIONS", true);
    }

    /** The id of the colour resource with this name. */
    public int getColorResId(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public int getBubbleBackgroundColor() {
        return preferences.getInt("BUBBLE_BACKGROUND_COLOR", context.getColor(getColorResId("bg_bubble")));
    }

    public int getBubbleTextColor() {
        return preferences.getInt("BUBBLE_MESSAGE_COLOR", context.getColor(getColorResId("bg_bubble_message")));
    }

    /** The colour saved under key, else the one its screen draws (white where the launcher draws none). */
    public int getColor(String key) {
        switch (key) {
            case "BUBBLE_BACKGROUND_COLOR": return getBubbleBackgroundColor();
            case "BUBBLE_MESSAGE_COLOR": return getBubbleTextColor();
            case "BUBBLE_TIMEDATE_COLOR": return preferences.getInt(key, context.getColor(getColorResId("bg_bubble_time_date")));
            case "BUBBLE_CATEGORY_COLOR": return preferences.getInt(key, context.getColor(getColorResId("bg_bubble_category")));
            case "BACKGROUND_COLOR": case "NOTES_BACKGROUND_COLOR": return preferences.getInt(key, Color.BLACK);
            case "INPUT_MESSAGEHINT_COLOR": return preferences.getInt(key, Color.GRAY);
            default: return preferences.getInt(key, Color.WHITE);
        }
    }

    /** The text size (sp) or padding (px) saved under key, else the one its screen draws (18: the settings rows, and where none is drawn). */
    public int getSize(String key) {
        switch (key) {
            case "APP_SIZE_TEXT": return preferences.getInt(key, 24);
            case "DAILY_WORD_SIZE_TEXT": return preferences.getInt(key, 14);
            case "TEXT_PADDING_SIZE": return preferences.getInt(key, 16);
            default: return preferences.getInt(key, 18);
        }
    }

    // Icon packs. The app list's source and pack are the keys the drawer reads
    // (getIconPackType, getIconPackPackage).
    public void setCustomIconSource(IconSource source) {
        preferences.edit().putString("CUSTOM_ICON_SOURCE", source.name()).apply();
    }

    public void setCustomIconPack(String packageName) {
        preferences.edit().putString("CUSTOM_ICON_PACK", packageName).apply();
    }

    public void setDefaultIconSource(IconSource source) {
        preferences.edit().putString("DEFAULT_ICON_SOURCE", source.name()).apply();
    }

    public void setDefaultIconPack(String packageName) {
        preferences.edit().putString("DEFAULT_ICON_PACK", packageName).apply();
    }

    public void setHomeIconSource(IconSource source) {
        preferences.edit().putString("HOME_ICON_SOURCE", source.name()).apply();
    }

    public void setHomeIconPack(String packageName) {
        preferences.edit().putString("HOME_ICON_PACK", packageName).apply();
    }

    public void setAppListIconSource(IconSource source) {
        preferences.edit().putString("ICON_PACK_TYPE", source.name()).apply();
    }

    public void setAppListIconPack(String packageName) {
        preferences.edit().putString("ICON_PACK_PACKAGE", packageName).apply();
    }

    /** The prefs file "app.mlauncher.prefs.onboarding" (ONBOARDING_COMPLETED); a settings reset keeps it. */
    public SharedPreferences getOnboardingPrefs() {
        return context.getSharedPreferences("app.mlauncher.prefs.onboarding", Context.MODE_PRIVATE);
    }

    // App drawer

    /** The hidden apps, each as "pkg", "pkg|userHash" or "pkg|class|userHash" (HIDDEN_APPS). */
    public java.util.Set<String> getHiddenApps() {
        return preferences.getStringSet("HIDDEN_APPS", java.util.Collections.emptySet());
    }

    /** The locked apps' keys (LOCKED_APPS). */
    public java.util.Set<String> getLockedApps() {
        return preferences.getStringSet("LOCKED_APPS", java.util.Collections.emptySet());
    }

    /** The pinned shortcuts' keys (PINNED_SHORTCUTS). */
    public java.util.Set<String> getPinnedShortcutKeys() {
        return preferences.getStringSet("PINNED_SHORTCUTS", java.util.Collections.emptySet());
    }

    /** Whether the drawer lists the recently used apps first (RECENT_APPS_DISPLAYED, off by default). */
    public boolean isRecentAppsDisplayed() {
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
        java.util.Set<String> hidden = new java.util.LinkedHashSet<>(getHiddenApps());
        hidden.removeIf(entry -> keys.contains(keyFromEntry(entry)));
        editor.putStringSet("HIDDEN_APPS", hidden).apply();
    }

    /** How the drawer's side bar labels a row (DRAWER_LABEL_MODE). */
    public int getDrawerLabelMode() {
        return preferences.getInt("DRAWER_LABEL_MODE", 0);
    }

    public String getIconPackPackage() {
        return preferences.getString("ICON_PACK_PACKAGE", "");
    }

    public IconSource getIconPackType() {
        return IconSource.valueOf(preferences.getString("ICON_PACK_TYPE", IconSource.System.name()));
    }

    // Settings screen (pickers, fonts)
    public void setIconPackPackage(String packageName) {
        preferences.edit().putString("ICON_PACK_PACKAGE", packageName).apply();
    }

    public void setIconSource(IconSource source) {
        preferences.edit().putString("ICON_PACK_TYPE", source.name()).apply();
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

    // Settings values
    public boolean getGpsLocation() {
        return preferences.getBoolean("GPS_LOCATION", false);
    }
}
