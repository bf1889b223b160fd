/*
 * A Kotlin function object over app items. Variants 0 to 3 return whether the item's key is in
 * keys: 0 and 1 read an AppItem, 2 and 3 a ResolvedApp. Any other variant maps a ResolvedApp to a
 * ListEntry.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FavoriteMapper implements Function1 {
    public final int variant;
    public final Set keys;

    public FavoriteMapper(Set keys, int variant) {
        this.variant = variant;
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.keys.contains(((AppItem) value).key()));
            case 1:
                return Boolean.valueOf(this.keys.contains(((AppItem) value).key()));
            case 2:
                return Boolean.valueOf(this.keys.contains(((ResolvedApp) value).key));
            case 3:
                return Boolean.valueOf(this.keys.contains(((ResolvedApp) value).key));
            default: {
                ResolvedApp resolvedApp = (ResolvedApp) value;
                // The entry's category is FAVORITE when its key is in the set, and REGULAR
                // otherwise.
                return new ListEntry(resolvedApp.title, resolvedApp.detail, resolvedApp.extra, this.keys.contains(resolvedApp.key) ? AppCategory.FAVORITE : AppCategory.REGULAR);
            }
        }
    }
}
