package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserHandle;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.codeworkscreativehub.mlauncher.data.MessageWrong;
import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Two actions sharing one fragment: kind 0 saves an app alias, and any other kind toggles an app
 * in the hidden-apps set. Both return UnitValue.
 */
public final class PrefsEditAction implements BinaryOperation {
    public final byte kind;
    public final AppDrawerFragment fragment;

    public PrefsEditAction(AppDrawerFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        UnitValue result = UnitValue.INSTANCE;
        HostFragment host = this.fragment;
        switch (this.kind) {
            case 0: {
                String appKey = (String) first;
                String alias = (String) second;
                Context context = host.requireContext();
                Moshi moshi = new Moshi.Builder().build();
                ParameterizedType messageListType = Types.newParameterizedType(List.class, Message.class);
                MoshiHelper.adapterFor(messageListType, moshi, messageListType);
                ParameterizedType wrongMessageListType = Types.newParameterizedType(List.class, MessageWrong.class);
                MoshiHelper.adapterFor(wrongMessageListType, moshi, wrongMessageListType);
                // The preferences file name must match the one the alias and hidden-app entries
                // are read from.
                SharedPreferences sharedPreferences = context.getSharedPreferences("app.mlauncher.prefs", 0);
                context.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Aliases are stored as one string per app, under the app key with "_ALIAS"
                // appended.
                editor.putString(appKey.concat("_ALIAS"), alias);
                // apply() writes asynchronously, so the screen can be popped at once.
                editor.apply();
                NavigationHelper.findNavController(host).popBackStack();
                return result;
            }
            default: {
                AppDrawerFlag flag = (AppDrawerFlag) first;
                AppItem app = (AppItem) second;
                String activityClass = app.activityClass;
                UserHandle user = app.user;
                Context context = host.requireContext();
                Moshi moshi = new Moshi.Builder().build();
                ParameterizedType messageListType = Types.newParameterizedType(List.class, Message.class);
                MoshiHelper.adapterFor(messageListType, moshi, messageListType);
                ParameterizedType wrongMessageListType = Types.newParameterizedType(List.class, MessageWrong.class);
                MoshiHelper.adapterFor(wrongMessageListType, moshi, wrongMessageListType);
                SharedPreferences sharedPreferences = context.getSharedPreferences("app.mlauncher.prefs", 0);
                context.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);
                // The set returned by getStringSet must not be modified in place, so it is copied
                // into a fresh set and written back as a new instance.
                Set<String> hiddenApps = new LinkedHashSet<>();
                Set<String> storedApps = sharedPreferences.getStringSet("HIDDEN_APPS", new LinkedHashSet<>());
                hiddenApps.addAll((Collection) SetUtils.asCollection(storedApps));
                String activityPackage = app.activityPackage;
                // In the hidden-apps view, a tap unhides the app. Entries may be stored as "pkg",
                // "pkg|userHash" or "pkg|class|userHash", so all three forms are removed.
                if (flag == AppDrawerFlag.HiddenApps) {
                    // drop every stored form of this app's entry
                    hiddenApps.remove(activityPackage);
                    hiddenApps.remove(activityPackage + "|" + user.hashCode());
                    hiddenApps.remove(activityPackage + "|" + activityClass + "|" + user.hashCode());
                } else {
                    // New entries always use the full "pkg|class|userHash" form.
                    hiddenApps.add(activityPackage + "|" + activityClass + "|" + user.hashCode());
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("HIDDEN_APPS", hiddenApps);
                editor.apply();
                // Only an unhide can leave the set empty, because adding always leaves at least
                // one entry. The screen closes once nothing is hidden.
                if (hiddenApps.isEmpty()) {
                    NavigationHelper.findNavController(host).popBackStack();
                }
                return result;
            }
        }
    }
}
