package unnamed;

import androidx.compose.runtime.SlotTable;
import androidx.compose.runtime.SlotTableGroup;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only iterator over [start, end). It calls rj2.e() when table.version has changed since
 * construction.
 */
public final class ItemIterator implements Iterator, KMappedMarker {
    public final SlotTable table;
    public int index;
    public final int expectedModCount;
    public final int end;

    public ItemIterator(SlotTable table, int start, int end) {
        this.table = table;
        this.end = end;
        this.index = start;
        this.expectedModCount = table.version;
        // The writer flag is checked only at construction, not on each next().
        if (table.writer) {
            rj2.e();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        SlotTable table = this.table;
        if (table.version != this.expectedModCount) {
            rj2.e();
        }
        int pos = this.index;
        // Records are five ints wide. The value at offset 3 is added to pos to get the next index.
        // For example, pos 2 with groups[13] = 4 moves to 6.
        this.index = table.groups[(pos * 5) + 3] + pos;
        return new SlotTableGroup(table, pos, this.expectedModCount);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
