package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches an icon pack's icons for one target: kind 0 the custom source, 1 the default source, 7 the
 * icon-selection screen's "IconCacheTarget" (HOME or APP_LIST). The cache is the prefs file
 * "app.mlauncher.icons.TARGET": app package -> name of the pack's drawable, read from the pack's
 * res/xml/appfilter.xml (items "ComponentInfo{package/class}"). A pack without one leaves it empty.
 */
public final class IconPackTask implements Runnable {
    public final Activity activity;
    public final String packageName;
    public final int kind;

    public IconPackTask(Activity activity, String packageName, int kind) {
        this.activity = activity;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        String target = kind == 0 ? "CUSTOM" : kind == 1 ? "DEFAULT" : activity.getIntent().getStringExtra("IconCacheTarget");
        Map<String, String> icons = new HashMap<>();
        try {
            Resources resources = activity.getPackageManager().getResourcesForApplication(packageName);
            XmlResourceParser parser = resources.getXml(resources.getIdentifier("appfilter", "xml", packageName));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String component = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "component") : null;
                String drawable = component != null ? parser.getAttributeValue(null, "drawable") : null;
                if (drawable != null && component.startsWith("ComponentInfo{") && component.indexOf('/') > 14) {
                    icons.putIfAbsent(component.substring(14, component.indexOf('/')), drawable);
                }
            }
        } catch (Exception e) {
            // the pack is gone or has no readable app filter: nothing is cached
        }
        SharedPreferences.Editor cache = activity.getSharedPreferences("app.mlauncher.icons." + target, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> icon : icons.entrySet()) {
            cache.putString(icon.getKey(), icon.getValue());
        }
        cache.commit();
    }
}
