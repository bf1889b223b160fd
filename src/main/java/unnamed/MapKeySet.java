/*
 * Presents the keys of a KeyValueMap as a live Set. Reads, clearing and removals go straight to
 * the map, so a change through either one shows in the other. Adding is refused with
 * UnsupportedOperationException. The methods reach individual keys by position through keyAt,
 * indexOf and removeAt, and this drives hashing, bulk retention and the array copies.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final KeyValueMap map;

    public MapKeySet(KeyValueMap keyValueMap) {
        this.map = keyValueMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        KeyValueMap keyValueMap = this.map;
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // Size is compared first, so sets of different size return false without
                    // scanning. Equal size plus containing every element of the other set counts
                    // as equal.
                    if (keyValueMap.size == set.size() && keyValueMap.containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                    // Keys that cannot be compared make the sets unequal.
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        KeyValueMap keyValueMap = this.map;
        int hash = 0;
        // Sums the key hashes, with null adding 0, so the result does not depend on order. For
        // example, keys "a" and null give "a".hashCode() + 0.
        for (int i = keyValueMap.size - 1; i >= 0; i--) {
            Object key = keyValueMap.keyAt(i);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.map, (byte) 0);
    }

    @Override
    public final boolean remove(Object obj) {
        KeyValueMap keyValueMap = this.map;
        // A negative index from indexOf means the key is absent, and the map is left as it was.
        int indexOf = keyValueMap.indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        keyValueMap.removeAt(indexOf);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        KeyValueMap keyValueMap = this.map;
        int size = keyValueMap.size;
        // Walks from the last index down, so removing at i only disturbs positions already visited
        // if removeAt shifts later entries.
        for (int i = size - 1; -1 < i; i--) {
            if (!collection.contains(keyValueMap.keyAt(i))) {
                keyValueMap.removeAt(i);
            }
        }
        // Reports a change by comparing the size before and after. Three keys with one removed
        // gives 3 != 2, which is true.
        return size != keyValueMap.size;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        KeyValueMap keyValueMap = this.map;
        int size = keyValueMap.size;
        // An array that is too short is replaced by a new one of the same component type and exact
        // size. A longer one is reused. For example, length 5 with 3 keys gets the keys at 0 to 2
        // and null at 3, and index 4 is not touched.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = keyValueMap.keyAt(i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        KeyValueMap keyValueMap = this.map;
        int size = keyValueMap.size;
        // Always allocates a fresh Object[] of exactly size, which is empty when the map is empty.
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = keyValueMap.keyAt(i);
        }
        return objArr;
    }
}
