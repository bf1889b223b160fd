package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in until the drawer's contacts join: the contact rows (entries), each shown by name. */
public final class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ListEntry> entries = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(entries.get(position).name);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
