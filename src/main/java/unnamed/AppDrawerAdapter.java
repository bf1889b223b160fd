package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;

import java.util.ArrayList;
import java.util.List;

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
    public int selectedPosition = -1;
    public String query = "";

    public AppDrawerAdapter(AppDrawerFragment fragment, AppInfo prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    /** The apps whose alias/label or package scores at least FILTER_STRENGTH (default 25) for the query, best first; all apps for a blank query. */
    public List<AppItem> filtered(String query) {
        if (query.trim().isEmpty()) return new ArrayList<>(allApps);
        int strength = prefs.preferences.getInt("FILTER_STRENGTH", 25);
        SearchHost host = new SearchHost(fragment.requireContext());
        DispatchOperation byName = new DispatchOperation(false, host);
        DispatchOperation byPackage = new DispatchOperation(true, host);
        List<AppItem> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (AppItem app : allApps) {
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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppItem app = apps.get(position);
        String alias = prefs.getAppAlias(app.key());
        holder.title.setText(alias.isEmpty() ? app.label : alias);
        holder.icon.setImageDrawable(null);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, new AppIconLoadLambda(app, holder.icon, app.activityPackage, prefs, null));
        holder.itemView.setOnClickListener(v -> fragment.appClicked(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.appIcon);
            title = view.findViewById(R.id.appTitle);
        }
    }
}
