package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Triple;

/** The recently used apps, as (package, label, activity class) triples, most recent first. */
public final class RecentApps {
    public static RecentApps instance;
    public final PackageManager packageManager;

    public RecentApps(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * Returns launchable apps used in the last day, at most RECENT_COUNTER of them (10 when
     * unset). The list comes back empty when the usage stats service is missing or returns null.
     */
    public final List getRecentApps(Context context) {
        ArrayList apps = new ArrayList<>();
        Set packageNames = new LinkedHashSet<>();
        Object systemService = context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageStatsManager usm;
        if (systemService instanceof UsageStatsManager) {
            usm = (UsageStatsManager) systemService;
        } else {
            usm = null;
        }
        long timeNow = System.currentTimeMillis();
        // usage of the last 24 hours
        long since = timeNow - DateUtils.DAY_IN_MILLIS;
        ArrayList excludedApps = AppLists.excludedPackages(context);
        SharedPreferences prefs = new AppInfo(context).preferences;
        if (usm != null) {
            Iterable stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, timeNow);
            if (stats != null) {
                ArrayList<UsageStats> allowedStats = new ArrayList<>();
                for (Object it : stats) {
                    String packageName = ((UsageStats) it).getPackageName();
                    // Excluded packages and packages with no launch intent are dropped before
                    // sorting.
                    if (!excludedApps.contains(packageName)
                            && context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                        allowedStats.add((UsageStats) it);
                    }
                }
                // the most recently used first
                allowedStats.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
                Iterator iterator = allowedStats.iterator();
                while (iterator.hasNext()) {
                    String pkg = ((UsageStats) iterator.next()).getPackageName();
                    // This app itself is skipped. The set keeps a package that appears in several
                    // stats entries from being listed twice.
                    if (!Objects.equals(pkg, context.getPackageName()) && !packageNames.contains(pkg)) {
                        String label = null;
                        try {
                            ApplicationInfo app = packageManager.getApplicationInfo(pkg, 0);
                            label = packageManager.getApplicationLabel(app).toString();
                        } catch (PackageManager.NameNotFoundException e) {}
                        Intent launchIntent = context.getPackageManager()
                                .getLaunchIntentForPackage(pkg);
                        ComponentName cn;
                        String className;
                        if (launchIntent != null
                                && (cn = launchIntent.getComponent()) != null) {
                            className = cn.getClassName();
                        } else {
                            className = null;
                        }
                        // String.valueOf turns a missing class name into the text "null", not a
                        // null reference.
                        String activityName = String.valueOf(className);
                        // Apps whose label cannot be found are left out and not marked as seen, so
                        // a later entry for the same package is tried again.
                        if (label != null) {
                            packageNames.add(pkg);
                            apps.add(new Triple(pkg, label, activityName));
                        }
                    }
                }
            }
        }
        return apps.subList(0, Math.min(apps.size(), prefs.getInt("RECENT_COUNTER", 10)));
    }
}
