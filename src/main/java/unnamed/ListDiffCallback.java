/*
 * DiffUtil callback comparing two lists. The variant decides which list is old: variant 0 treats
 * arrayItems as old and listItems as new, and every other variant reverses that. Items are the
 * same when they are equal; contents are the same when the AppItem keys match (variants 0, 1 and
 * 3) or the ListEntry names match (variant 2 and the rest). The size methods use the same roles,
 * so positions DiffUtil passes stay inside the list they index.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListDiffCallback extends DiffUtil.Callback {
    /**
     * Fixed at construction; the first constructor always uses 0.
     */
    public final int variant;
    public final ArrayList arrayItems;
    public final List listItems;

    public ListDiffCallback(ArrayList arrayItems, List listItems) {
        super();
        this.variant = 0;
        this.arrayItems = arrayItems;
        this.listItems = listItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.variant) {
            case 0:
                // Objects.equals makes two null items compare equal instead of throwing.
                return Objects.equals(this.arrayItems.get(oldItemPosition), this.listItems.get(newItemPosition));
            case 1:
                return Objects.equals(this.listItems.get(oldItemPosition), this.arrayItems.get(newItemPosition));
            case 2:
                return Objects.equals(this.listItems.get(oldItemPosition), this.arrayItems.get(newItemPosition));
            case 3:
                return Objects.equals(this.listItems.get(oldItemPosition), this.arrayItems.get(newItemPosition));
            default:
                return Objects.equals(this.listItems.get(oldItemPosition), this.arrayItems.get(newItemPosition));
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.variant) {
            case 0:
                // key() is called on the old item first, so a null key there throws
                // NullPointerException.
                return ((AppItem) this.arrayItems.get(oldItemPosition)).key().equals(((AppItem) this.listItems.get(newItemPosition)).key());
            case 1:
                return ((AppItem) this.listItems.get(oldItemPosition)).key().equals(((AppItem) this.arrayItems.get(newItemPosition)).key());
            case 2:
                // Names are compared with Objects.equals, so two null names count as equal
                // contents.
                return Objects.equals(((ListEntry) this.listItems.get(oldItemPosition)).name, ((ListEntry) this.arrayItems.get(newItemPosition)).name);
            case 3:
                return ((AppItem) this.listItems.get(oldItemPosition)).key().equals(((AppItem) this.arrayItems.get(newItemPosition)).key());
            default:
                return Objects.equals(((ListEntry) this.listItems.get(oldItemPosition)).name, ((ListEntry) this.arrayItems.get(newItemPosition)).name);
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.variant) {
            case 0:
                // In variant 0, arrayItems is the old list; for example, old [a, b] against new
                // [a, c, b] gives sizes 2 and 3.
                return this.arrayItems.size();
            case 1:
                return this.listItems.size();
            case 2:
                return this.listItems.size();
            case 3:
                return this.listItems.size();
            default:
                return this.listItems.size();
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.variant) {
            case 0:
                return this.listItems.size();
            case 1:
                return this.arrayItems.size();
            case 2:
                return this.arrayItems.size();
            case 3:
                return this.arrayItems.size();
            default:
                return this.arrayItems.size();
        }
    }

    /**
     * Any variant other than 0 makes listItems the old list and arrayItems the new one.
     */
    public ListDiffCallback(List listItems, ArrayList arrayItems, int variant) {
        super();
        this.variant = variant;
        this.listItems = listItems;
        this.arrayItems = arrayItems;
    }
}
