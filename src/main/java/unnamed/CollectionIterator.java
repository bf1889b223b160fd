/*
 * Iterates by position over an IndexedMap's keys (kind 0) or values (kind 1), or over an
 * IndexedSet's elements (kind 2). The index field is the next position to read, and end is the
 * exclusive bound taken from the size at construction. remove() deletes the element the last
 * next() returned and lowers end by one, so iteration continues without skipping.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class CollectionIterator implements Iterator, KMappedMarker {
    public byte kind;
    public Object source;
    public int index;
    /**
     * Set by next() and cleared by remove(), so each next() permits at most one remove().
     */
    public boolean canRemove;
    /**
     * Changed only by remove(); changes made to the source in other ways are not reflected in it.
     */
    public int end;

    /**
     * kind must be 0 or 1, because other values cast the map to IndexedSet.
     */
    public CollectionIterator(IndexedMap map, byte kind) {
        this(map.size);
        this.kind = kind;
        this.source = map;
    }

    public CollectionIterator(IndexedSet set) {
        this(set.size);
        this.kind = 2;
        this.source = set;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        Object obj;
        if (!hasNext()) {
            Failures.noSuchElement();
            return null;
        }
        switch (this.kind) {
            case 0:
                obj = ((IndexedMap) this.source).keyAt(this.index);
                break;
            case 1:
                obj = ((IndexedMap) this.source).valueAt(this.index);
                break;
            default:
                obj = ((IndexedSet) this.source).elements[this.index];
                break;
        }
        this.index++;
        this.canRemove = true;
        return obj;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            Check.fail("Call next() before removing an element.");
            return;
        }
        // Steps back to the element just returned. For example, after next() returned position 2,
        // index is 3; remove() deletes position 2, leaves index at 2 and lowers end from 5 to 4.
        this.index--;
        switch (this.kind) {
            case 0:
                ((IndexedMap) this.source).removeAt(this.index);
                break;
            case 1:
                ((IndexedMap) this.source).removeAt(this.index);
                break;
            default:
                ((IndexedSet) this.source).removeAt(this.index);
                break;
        }
        this.end--;
        this.canRemove = false;
    }

    public CollectionIterator(int size) {
        this.end = size;
    }
}
