/*
 * One-argument predicate tied to a fixed entry, with the test chosen by kind.
 */
package unnamed;

public final class PredicateAdapter extends BaseLambda implements StateListener {
    public final byte kind;
    public final Entry currentEntry;

    public PredicateAdapter(Entry currentEntry, byte kind) {
        super(1);
        this.kind = kind;
        this.currentEntry = currentEntry;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
        // Kind 0 returns true when the given group includes the stored entry.
        case 0: {
            EntryGroup group = (EntryGroup) value;
            return group.includes(this.currentEntry);
        }
        // Any other kind returns true when the given entry is still attached and its owner equals
        // the stored entry.
        default: {
            Entry entry = (Entry) value;
            return !entry.isDetached() && Intrinsics.areEqual(entry.getOwner(), this.currentEntry);
        }
        }
    }
}
