package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * Routes the standard size and remove(int) to abstract getSize and removeAt, which subclasses must
 * implement.
 */
public abstract class IndexedList extends AbstractList implements List, KMutableList {
    public IndexedList() {}
    public IndexedList(int i) {}
    public abstract int getSize();
    public abstract Object removeAt(int index);
    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
    @Override
    public final int size() {
        return getSize();
    }
}
