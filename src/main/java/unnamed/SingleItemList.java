/*
 * A read-only list of size one that holds element at the given index. get returns it only for that
 * index and null otherwise, so SingleItemList(3, e).get(0) is null. set always throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public final class SingleItemList extends ObjectBase {
    public final ListItem element;
    public final int index;

    public SingleItemList(int index, ListItem element) {
        this.element = element;
        this.index = index;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void set(int index, ListItem element) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        if (index != this.index) {
            return null;
        }
        return this.element;
    }

    @Override
    public final Iterator iterator() {
        return new ItemIterator(this, (byte) 2);
    }
}
