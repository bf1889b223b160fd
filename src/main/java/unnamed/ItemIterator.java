package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator over [start, end). It calls rj2.e() when list.u has changed since
 * construction.
 */
public final class ItemIterator implements Iterator, p21 {
    public final pj2 list;
    public int index;
    public final int expectedModCount;
    public final int end;

    public ItemIterator(pj2 list, int start, int end) {
        this.list = list;
        this.end = end;
        this.index = start;
        this.expectedModCount = list.u;
        // The t flag is checked only at construction, not on each next().
        if (list.t) {
            rj2.e();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        pj2 list = this.list;
        if (list.u != this.expectedModCount) {
            rj2.e();
        }
        int pos = this.index;
        // Records are five ints wide. The value at offset 3 is added to pos to get the next index.
        // For example, pos 2 with n[13] = 4 moves to 6.
        this.index = list.n[(pos * 5) + 3] + pos;
        return new qj2(list, pos, this.expectedModCount);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
