/*
 * Holds the app drawer's row adapter. filtered scores each app in allApps against a query and
 * keeps the matches best first, and apps is the list the rows are drawn from. onBindViewHolder
 * styles each row from the AppInfo prefs and loads its icon on a coroutine. A tap launches the
 * app, asks for biometric or device-credential approval first when the app is locked, or unhides
 * it in the hidden-apps view. A long press opens a dialog to rename, hide or unhide, or lock or
 * unlock the app, and these choices are written back to the same prefs.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import app.mlauncher.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** The drawer's rows: every loaded app (allApps), narrowed by the search query to those shown (apps). */
public final class AppDrawerAdapter extends RecyclerView.Adapter<AppDrawerAdapter.Holder> {
    public final AppDrawerFragment fragment;
    public final AppInfo prefs;
    public List<AppItem> allApps = new ArrayList<>();
    public List<AppItem> apps = new ArrayList<>();
    /**
     * -1 means no row is selected, and clearSelection sets it back to that.
     */
    public int selectedPosition = -1;
    public String query = "";

    public AppDrawerAdapter(AppDrawerFragment fragment, AppInfo prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    /** The apps whose alias/label or package scores at least FILTER_STRENGTH (default 25) for the query, best first; all apps for a blank query. */
    public List<AppItem> filtered(String query) {
        // Returns a copy, so a caller can change the result without changing allApps.
        if (query.trim().isEmpty()) return new ArrayList<>(allApps);
        int strength = prefs.preferences.getInt("FILTER_STRENGTH", 25);
        SearchHost host = new SearchHost(fragment.requireContext());
        DispatchOperation byName = new DispatchOperation(false, host);
        DispatchOperation byPackage = new DispatchOperation(true, host);
        List<AppItem> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (AppItem app : allApps) {
            // An app's score is the higher of its two DispatchOperation results, one built with
            // false and one with true.
            int score = Math.max((Integer) byName.invoke(app, query), (Integer) byPackage.invoke(app, query));
            if (score < strength) continue;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) at++;
            found.add(at, app);
            scores.add(at, score);
        }
        return found;
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppItem app = apps.get(position);
        String alias = prefs.getAppAlias(app.key());
        holder.title.setText(alias.isBlank() ? app.label : alias);
        Typeface typeface = FontLoader.typefaces.get(FontTarget.APP_LIST);
        // When no APP_LIST typeface is loaded, the view keeps whatever typeface it already has.
        if (typeface != null) holder.title.setTypeface(typeface);
        holder.title.setTextColor(prefs.getColor("APP_COLOR"));
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.preferences.getInt("APP_SIZE_TEXT", 20));
        // The recycled view's old icon is cleared first, so the previous row's icon does not show
        // while the new one loads.
        holder.icon.setImageDrawable(null);
        // The load runs in the fragment's view-lifecycle scope, so it is cancelled when that view
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, new AppIconLoadLambda(app, holder.icon, app.activityPackage, prefs, null));
        holder.itemView.setOnClickListener(v -> {
            // The checks run in order: the hidden-apps view unhides, a locked app needs
            // authentication, and anything else launches.
            if (!fragment.isNotHiddenAppsView()) hideOrUnhide(app);
            else if (isLocked(app)) authenticateBiometric(app, fragment::appClicked);
            else fragment.appClicked(app);
        });
        holder.itemView.setOnLongClickListener(v -> {
            showActions(app);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    // Row actions and the app lock

    /** A locked app's package (or class) is in LOCKED_APPS. */
    public boolean isLocked(AppItem app) {
        // A match on either the package or the class name counts.
        return AppListLoadCoroutine.containsAppKey(prefs.getLockedApps(), app.activityPackage, app.activityClass);
    }

    /** A long press on a row: rename, hide (unhide in the hidden-apps view, where a tap unhides too), lock or unlock. */
    public void showActions(AppItem app) {
        boolean locked = isLocked(app);
        String[] actions = {ResourceStrings.getString(R.string.app_action_rename),
                ResourceStrings.getString(fragment.isNotHiddenAppsView() ? R.string.app_action_hide : R.string.app_action_unhide),
                ResourceStrings.getString(locked ? R.string.app_action_unlock : R.string.app_action_lock)};
        new AlertDialog.Builder(fragment.requireContext()).setTitle(app.label).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                rename(app);
            } else if (which == 1) {
                hideOrUnhide(app);
            } else {
                // The prefs set is copied first, because a set returned by getStringSet must not
                // be changed in place.
                Set<String> lockedApps = new LinkedHashSet<>(prefs.getLockedApps());
                // Unlocking removes the package, the class and the package|classHash form, so an
                // entry stored in any of these forms is cleared; locking adds only the package.
                if (locked) lockedApps.removeAll(List.of(app.activityPackage, app.activityClass, app.activityPackage + "|" + app.activityClass.hashCode()));
                else lockedApps.add(app.activityPackage);
                prefs.preferences.edit().putStringSet("LOCKED_APPS", lockedApps).apply();
            }
        }).show();
    }

    /** Hides the app, or in the hidden-apps view unhides it, and loads the list again. */
    private void hideOrUnhide(AppItem app) {
        new PrefsEditAction(fragment, 1).invoke(fragment.flag, app);
        // The list is reloaded only if the fragment is still added, since the dialog can outlive
        // it.
        if (fragment.isAdded()) fragment.reloadApps();
    }

    /** Asks for the app's new name (its alias; blank shows the label again). */
    private void rename(AppItem app) {
        EditText input = new EditText(fragment.requireContext());
        String alias = prefs.getAppAlias(app.key());
        input.setText(alias.isBlank() ? app.label : alias);
        new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.app_action_rename).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> new PrefsEditAction(fragment, 0).invoke(app.key(), input.getText().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public final void authenticateBiometric(AppItem appItem, AuthListener callback) {
        AuthCallback authCallback = new AuthCallback(appItem, callback);
        FragmentActivity host = fragment.requireActivity();
        // The prompt's callbacks run on the main thread.
        Executor mainExecutor = host.getMainExecutor();
        BiometricPrompt prompt = new BiometricPrompt(host, mainExecutor, authCallback);
        int canAuthenticate = BiometricManager.from(host).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
        promptInfo.setTitle(ResourceStrings.getString(R.string.text_biometric_login));
        promptInfo.setSubtitle(ResourceStrings.getString(R.string.text_biometric_login_app, appItem.label));
        // The same authenticators as given to canAuthenticate, so the check and the prompt agree.
        promptInfo.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        // No extra confirmation tap is asked for after a passive biometric such as a face match.
        promptInfo.setConfirmationRequired(false);
        // The prompt is built and run only when canAuthenticate returns BIOMETRIC_SUCCESS (before API 30 this
        // combination is unsupported and build() would throw). On any other result nothing is
        // shown and callback is never called.
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            prompt.authenticate(promptInfo.build());
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder here, not on every bind.
         */
        public final ImageView icon;
        public final TextView title;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.appIcon);
            title = view.findViewById(R.id.appTitle);
        }
    }
}
