/*
 * Queries, starts and loads icons for pinned launcher shortcuts through the LauncherApps system
 * service. Each platform call is wrapped in a try/catch that turns any throwable into a kotlin
 * Result failure, which is then mapped to false or null and, for queries and starts, logged. The
 * host permission check gates every shortcut query. getShortcutIcon keeps fetched drawables in the
 * shared iconCache keyed by shortcutKey and hands out a fresh mutated copy where the drawable
 * allows it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class ShortcutHelper {
    /**
     * Maps shortcutKey strings to icon drawables; entries are only added, by getShortcutIcon.
     */
    public static final ConcurrentHashMap iconCache = new ConcurrentHashMap();

    /**
     * The user hash keeps the same shortcut in two profiles in separate cache entries; an item key
     * k with user hash 10 gives "k|10".
     */
    public static String shortcutKey(AppItem appItem) {
        String key = appItem.key();
        int userHash = appItem.user.hashCode();
        StringBuilder sb = new StringBuilder(key);
        sb.append("|");
        sb.append(userHash);
        return sb.toString();
    }

    /**
     * Any throwable, including the one raised when the service is unavailable, yields false
     * instead of propagating.
     */
    public static boolean hasHostPermission(Context context) {
        Object fallback = Boolean.FALSE;
        Object result;
        try {
            result = getLauncherApps(context).hasShortcutHostPermission();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // The result is either the Boolean from the service or a Failure, so the fallback covers
        // every error path.
        return (Boolean) (result instanceof Result.Failure ? fallback : result);
    }

    public static LauncherApps getLauncherApps(Context context) {
        return (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /**
     * Returns null both without permission and on a failed query, while an empty list means the
     * query succeeded with no pinned shortcuts.
     */
    public static List getPinnedShortcuts(Context context, UserHandle userHandle) {
        if (!hasHostPermission(context)) {
            return null;
        }
        // Limited to pinned shortcuts.
        LauncherApps.ShortcutQuery queryFlags = new LauncherApps.ShortcutQuery().setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        Object result;
        try {
            result = getLauncherApps(context).getShortcuts(queryFlags, userHandle);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("ShortcutHelper", "Failed to get pinned shortcuts for " + userHandle + ": " + error.getMessage(), error);
        }
        // The error is logged first, then the caller only sees null.
        if (result instanceof Result.Failure) {
            return null;
        }
        return (List) result;
    }

    public static boolean startShortcutInOtherProfiles(Context context, AppItem appItem) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        UserHandle user = appItem.user;
        List ownProfile = CollectionsKt.listOf(user);
        List<UserHandle> userProfiles = userManager.getUserProfiles();
        ArrayList<UserHandle> otherProfiles = new ArrayList<>();
        for (UserHandle profile : userProfiles) {
            // Excludes the item's own profile so it is not tried twice once prepended below.
            if (!Objects.equals(profile, user)) {
                otherProfiles.add(profile);
            }
        }
        // the item's own profile is tried first, then the remaining ones
        List<UserHandle> handles = CollectionsKt.plus(ownProfile, otherProfiles);
        if (handles.isEmpty()) {
            return false;
        }
        // Stops at the first profile where startShortcut does not throw; each failure is logged
        // and the next profile is tried, giving false only after all fail.
        for (UserHandle userHandle : handles) {
            Object result;
            try {
                // The id is the one the publishing app gave, as in the query in getShortcutIcon.
                getLauncherApps(context).startShortcut(appItem.activityPackage, appItem.shortcutId(), null, null, userHandle);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                String key = appItem.key();
                Log.e("ShortcutHelper", "Failed to start shortcut " + key + " for " + userHandle + ": " + error.getMessage(), error);
            }
            if (!(result instanceof Result.Failure)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A cache hit skips the permission check and the query entirely. On a miss it looks up the
     * shortcut by package and id among pinned ones, takes the first match, loads its icon at the
     * screen density and caches it.
     */
    public static Drawable getShortcutIcon(Context context, AppItem appItem) {
        String key = shortcutKey(appItem);
        ConcurrentHashMap concurrentHashMap = iconCache;
        Drawable drawable = (Drawable) concurrentHashMap.get(key);
        if (drawable == null) {
            ShortcutInfo shortcutInfo = null;
            if (hasHostPermission(context)) {
                LauncherApps.ShortcutQuery queryFlags = new LauncherApps.ShortcutQuery().setPackage(appItem.activityPackage).setShortcutIds(CollectionsKt.listOf(appItem.shortcutId())).setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
                Object result;
                try {
                    result = getLauncherApps(context).getShortcuts(queryFlags, appItem.user);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                List list = result instanceof Result.Failure ? null : (List) result;
                if (list != null) {
                    shortcutInfo = (ShortcutInfo) CollectionsKt.firstOrNull(list);
                }
            }
            // No permission, a failed query or no match all return null without caching, so a
            // later call queries again.
            if (shortcutInfo == null) {
                return null;
            }
            Object iconResult;
            try {
                iconResult = getLauncherApps(context).getShortcutIconDrawable(shortcutInfo, context.getResources().getDisplayMetrics().densityDpi);
            } catch (Throwable e) {
                iconResult = ResultKt.createFailure(e);
            }
            // A thrown error or a null icon both end as null here and are not cached.
            drawable = (Drawable) (iconResult instanceof Result.Failure ? null : iconResult);
            if (drawable == null) {
                return null;
            }
            concurrentHashMap.put(shortcutKey(appItem), drawable);
        }
        // A copy made from the constant state and mutated lets callers change it without altering
        // the cached drawable; without constant state the cached instance itself is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            Drawable drawableNewDrawable = constantState.newDrawable();
            if (drawableNewDrawable != null) {
                Drawable drawableMutate = drawableNewDrawable.mutate();
                if (drawableMutate != null) {
                    return drawableMutate;
                }
            }
        }
        return drawable;
    }
}
