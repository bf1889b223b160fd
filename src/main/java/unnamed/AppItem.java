package unnamed;

import android.os.UserHandle;

import java.util.Objects;

/** One launchable app (or shortcut) of one profile, as the lists and the home screen show it. */
public final class AppItem {
    public final String label;
    public final String activityPackage;
    public final String activityClass;
    public final UserHandle user;
    public final String profileType;
    public final String tag;
    public final AppCategory category;

    public AppItem(String label, String activityPackage, String activityClass, UserHandle user,
                   String profileType, String tag, AppCategory category) {
        this.label = label;
        this.activityPackage = activityPackage;
        this.activityClass = activityClass;
        this.user = user;
        this.profileType = profileType;
        this.tag = tag;
        this.category = category;
    }

    /** The prefs key of this app: its package and class, e.g. "a.b/a.b.Main". */
    public String key() {
        return activityPackage + "/" + activityClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppItem)) return false;
        AppItem item = (AppItem) other;
        return label.equals(item.label) && activityPackage.equals(item.activityPackage)
                && activityClass.equals(item.activityClass) && Objects.equals(user, item.user)
                && profileType.equals(item.profileType) && tag.equals(item.tag) && category == item.category;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, activityPackage, activityClass, user, profileType, tag, category);
    }

    // App drawer

    /** A pinned shortcut's item has "shortcut:" and the shortcut's id as its class. */
    public boolean isShortcut() {
        return activityClass.startsWith("shortcut:");
    }

    public String shortcutId() {
        return activityClass.substring("shortcut:".length());
    }
}
