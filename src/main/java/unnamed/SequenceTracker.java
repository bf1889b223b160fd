/*
 * Holds per-use state for walking types: a work queue, a visited set and a depth counter, along
 * with the flags, source and converter given at construction. The queue and set start out null and
 * are created by ensureInitialized.
 */
package unnamed;

import java.util.ArrayDeque;

public final class SequenceTracker {
    public ArrayDeque queue;
    public final boolean ordered;
    public final boolean reversed;
    public final TypeSource source;
    public final TypeConverter converter;
    public VisitedSet cache;
    public int depth;

    public SequenceTracker(boolean ordered, boolean reversed, TypeSource source, TypeConverter converter) {
        this.ordered = ordered;
        this.reversed = reversed;
        this.source = source;
        this.converter = converter;
    }

    /**
     * ensureInitialized must have run first, because queue and cache start out null.
     */
    public final void reset() {
        this.queue.clear();
        this.cache.clear();
    }

    public final boolean areEquivalent(TypeItem first, TypeItem second) {
        return true;
    }

    public final void ensureInitialized() {
        // Each one is created only if it is absent, so calling this again keeps the existing
        // contents.
        if (this.queue == null) {
            this.queue = new ArrayDeque(4);
        }

        if (this.cache == null) {
            this.cache = new VisitedSet();
        }
    }

    public final ConvertedType convert(TypeItem type) {
        return this.converter.transform(type);
    }
}
