/*
 * Only filteredContacts is shown and counted. After a caller replaces that list, refresh() must
 * run, because both lists are plain public fields and nothing tracks changes to them. Rows are
 * plain TextViews built in code.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The drawer's contact rows (filteredContacts of allContacts), each shown by name; a tap calls onClick. */
public final class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<ContactItem, ?> onClick;
    public List<ContactItem> allContacts = new ArrayList<>();
    public List<ContactItem> filteredContacts = new ArrayList<>();

    public ContactListAdapter(Function1<ContactItem, ?> onClick) {
        this.onClick = onClick;
    }

    public void refresh() {
        // Redraws every row; no diffing is done.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The size is in sp, TextView's default unit for this call, while the padding is in raw
        // pixels.
        row.setTextSize(20);
        row.setPadding(0, 16, 0, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactItem contact = filteredContacts.get(position);
        ((TextView) holder.itemView).setText(contact.name);
        // The listener is replaced on every bind, so a recycled row always reports the contact it
        // shows now.
        holder.itemView.setOnClickListener(v -> onClick.invoke(contact));
    }

    @Override
    public int getItemCount() {
        // An empty filtered list gives no rows, even when allContacts has entries.
        return filteredContacts.size();
    }
}
