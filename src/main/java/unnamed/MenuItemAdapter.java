package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.mlauncher.R;

import java.util.ArrayList;

/**
 * Lists the menu's non-action items but leaves out the expanded one, so the visible count and
 * positions are shifted around it.
 */
public final class MenuItemAdapter extends BaseAdapter {
    public final ListMenuHost host;
    // position of the expanded item, left out of the list; -1 if none
    public int mHiddenPosition = -1;

    public MenuItemAdapter(ListMenuHost host) {
        this.host = host;
        syncCheckedItem();
    }

    /**
     * The expanded item is matched by identity. If there is none, or it is not among the
     * non-action items, nothing is hidden.
     */
    public final void syncCheckedItem() {
        MenuModel menu = this.host.menu;
        MenuEntry expanded = menu.expandedItem;
        if (expanded != null) {
            menu.updateItems();
            ArrayList items = menu.nonActionItems;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                if (((MenuEntry) items.get(index)) == expanded) {
                    this.mHiddenPosition = index;
                    return;
                }
            }
        }
        this.mHiddenPosition = -1;
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int i) {
        MenuModel menu = this.host.menu;
        menu.updateItems();
        ArrayList items = menu.nonActionItems;
        int hidden = this.mHiddenPosition;
        // Positions at or past the hidden one skip it. Example: with hidden position 2, position 2
        // reads item 3.
        if (hidden >= 0 && i >= hidden) {
            i++;
        }
        return (MenuEntry) items.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuModel menu = this.host.menu;
        menu.updateItems();
        int size = menu.nonActionItems.size();
        int hidden = this.mHiddenPosition;
        return hidden < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are just positions, so they change whenever items move.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.host.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuEntryView) view).bind(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The hidden position is refreshed first so observers see the new count.
        syncCheckedItem();
        super.notifyDataSetChanged();
    }
}
