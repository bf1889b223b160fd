/*
 * Both kinds read and write through the preferences held by a new AppInfo built from the
 * fragment's context, and both leave the screen by popping the navigation back stack. The alias
 * path always pops, while the hidden-apps path pops only once the stored set becomes empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserHandle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two actions sharing one fragment: kind 0 saves an app alias, and any other kind toggles an app
 * in the hidden-apps set. Both return Unit.
 */
public final class PrefsEditAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final AppDrawerFragment fragment;

    public PrefsEditAction(AppDrawerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit result = Unit.INSTANCE;
        Fragment host = this.fragment;
        switch (this.kind) {
            case 0: {
                // first is the app key and second the alias; key "foo" is stored under
                // "foo_ALIAS".
                String appKey = (String) first;
                String alias = (String) second;
                Context context = host.requireContext();
                SharedPreferences sharedPreferences = new AppInfo(context).preferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(appKey.concat("_ALIAS"), alias);
                editor.apply();
                // apply() writes in the background, so the screen is popped without waiting for
                // the write to finish.
                NavHostFragment.findNavController(host).popBackStack();
                return result;
            }
            default: {
                AppDrawerFlag flag = (AppDrawerFlag) first;
                AppItem app = (AppItem) second;
                String activityClass = app.activityClass;
                UserHandle user = app.user;
                Context context = host.requireContext();
                SharedPreferences sharedPreferences = new AppInfo(context).preferences;
                // The stored set is copied into a fresh set, because the instance returned by
                // getStringSet must not be modified in place.
                Set<String> hiddenApps = new LinkedHashSet<>();
                Set<String> storedApps = sharedPreferences.getStringSet("HIDDEN_APPS", new LinkedHashSet<>());
                hiddenApps.addAll(storedApps);
                String activityPackage = app.activityPackage;
                // Removal clears all three key shapes, including the short package-only and
                // package-plus-user forms, while adding writes only the three-part form.
                if (flag == AppDrawerFlag.HiddenApps) {
                    // drop every stored form of this app's entry
                    hiddenApps.remove(activityPackage);
                    hiddenApps.remove(activityPackage + "|" + user.hashCode());
                    hiddenApps.remove(activityPackage + "|" + activityClass + "|" + user.hashCode());
                } else {
                    // With package p, class C and a user whose hashCode is 0, the entry is
                    // "p|C|0".
                    hiddenApps.add(activityPackage + "|" + activityClass + "|" + user.hashCode());
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("HIDDEN_APPS", hiddenApps);
                editor.apply();
                // The screen is left only when no hidden apps remain, for example after the last
                // one is unhidden.
                if (hiddenApps.isEmpty()) {
                    NavHostFragment.findNavController(host).popBackStack();
                }
                return result;
            }
        }
    }
}
