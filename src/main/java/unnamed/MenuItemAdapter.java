/*
 * Feeds a list from the menu's non-action items and hides the expanded item, if there is one. The
 * hidden index is found at construction and again on each notifyDataSetChanged, and getCount and
 * getItem both shift around it. If the menu changes without that call, the index goes stale.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.mlauncher.R;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final ListMenuHost host;
    // position of the expanded item, left out of the list; -1 if none
    public int mExpandedIndex = -1;

    public MenuItemAdapter(ListMenuHost host) {
        this.host = host;
        findExpandedIndex();
    }

    /**
     * Items are matched by identity, not by equals. If the expanded entry is not among them, the
     * index falls back to -1.
     */
    public final void findExpandedIndex() {
        MenuModel menu = this.host.menu;
        MenuEntry expanded = menu.expandedItem;
        if (expanded != null) {
            menu.updateItems();
            ArrayList items = menu.nonActionItems;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                if (items.get(index) == expanded) {
                    this.mExpandedIndex = index;
                    return;
                }
            }
        }
        this.mExpandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int position) {
        MenuModel menu = this.host.menu;
        menu.updateItems();
        ArrayList items = menu.nonActionItems;
        int hidden = this.mExpandedIndex;
        // Positions at or after the hidden one move up by one. Example: with index 2 hidden,
        // positions 0 and 1 map to items 0 and 1, and position 2 maps to item 3.
        if (hidden >= 0 && position >= hidden) {
            position++;
        }
        return (MenuEntry) items.get(position);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuModel menu = this.host.menu;
        menu.updateItems();
        int size = menu.nonActionItems.size();
        int hidden = this.mExpandedIndex;
        // The count is one less than the item count while an item is hidden.
        return hidden < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position serves as the id, so an id does not stay with its entry when items move.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused when one is given. Otherwise a new view is inflated without
        // being attached. Either way it must be a MenuEntryView, or the cast throws.
        if (view == null) {
            view = this.host.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuEntryView) view).bind(getItem(position));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The hidden index is recomputed before the list is told to refresh, so the count it reads
        // is already correct.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
