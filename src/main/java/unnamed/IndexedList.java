package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Routes the standard size and remove(int) to abstract count and removeAt, which subclasses must
 * implement.
 */
public abstract class IndexedList extends AbstractList implements List, CollectionMarker {
    public IndexedList() {}
    public IndexedList(int i) {}
    public abstract int count();
    public abstract Object removeAt(int index);
    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
    @Override
    public final int size() {
        return count();
    }
}
