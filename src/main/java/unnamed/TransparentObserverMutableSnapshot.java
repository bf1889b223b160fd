/*
 * Snapshot wrapper that adds read and write observers on top of a parent snapshot, or on top of
 * the global snapshot when the parent is null, without opening a snapshot of its own. Identity,
 * write count, modified set, invalid ids and notifications are forwarded to that delegate. The
 * setters for id, invalid ids and modified set, and the nested activation hooks, are not supported
 * here. Observers are merged with the parent's at construction and merged again with the caller's
 * for nested snapshots.
 */
package unnamed;

public final class TransparentObserverMutableSnapshot extends StateSnapshot {
    public final StateSnapshot delegate;
    /**
     * When set, dispose also disposes the parent.
     */
    public final boolean ownsParentSnapshot;
    /**
     * Decides whether nested snapshots get both merged observers directly from the delegate or are
     * rewrapped around the read observer.
     */
    public final boolean mergeParentObservers;
    public StateListener readObserver;
    public StateListener writeObserver;
    public final long creationTime;

    public TransparentObserverMutableSnapshot(StateSnapshot parent, StateListener readObserver, StateListener writeObserver, boolean mergeParentObservers, boolean ownsParentSnapshot) {
        LockObject lock = Snapshots.lock;
        StateListener parentRead;
        // Uses the global base read observer when there is no parent or the parent has none. The
        // write observer below follows the same rule.
        if (parent == null || (parentRead = parent.getReadObserver()) == null) {
            parentRead = Snapshots.global.baseReadObserver;
        }
        // mergeParentObservers is passed only to the read merge; the write merge takes no such
        // flag.
        StateListener mergedRead = Snapshots.mergeReadObservers(readObserver, parentRead, mergeParentObservers);
        StateListener parentWrite;
        if (parent == null || (parentWrite = parent.getWriteObserver()) == null) {
            parentWrite = Snapshots.global.baseWriteObserver;
        }
        StateListener mergedWrite = Snapshots.mergeWriteObservers(writeObserver, parentWrite);
        // getId and getInvalidIds are forwarded to the delegate, so the 0 and empty set given here
        // are not what callers see through them.
        super(0L, IdSet.EMPTY, mergedRead, mergedWrite);
        this.delegate = parent;
        this.mergeParentObservers = mergeParentObservers;
        this.ownsParentSnapshot = ownsParentSnapshot;
        this.readObserver = baseReadObserver;
        this.writeObserver = baseWriteObserver;
        this.creationTime = Clocks.currentTime();
    }

    @Override
    public final IdSet getInvalidIds() {
        return this.getDelegate().getInvalidIds();
    }

    // Not supported on this wrapper.
    @Override
    public final void onNestedDeactivated() {
        CoreHelpers.unsupported();
        throw null;
    }

    /**
     * Ids belong to the delegate, so setting one on this wrapper is refused.
     */
    @Override
    public final void setId(long id) {
        CoreHelpers.unsupported();
        throw null;
    }

    @Override
    public final void setWriteCount(int count) {
        this.getDelegate().setWriteCount(count);
    }

    @Override
    public final long getId() {
        return this.getDelegate().getId();
    }

    @Override
    public final boolean hasPendingChanges() {
        return this.getDelegate().hasPendingChanges();
    }

    @Override
    public final void onNestedActivated() {
        CoreHelpers.unsupported();
        throw null;
    }

    @Override
    public final int getWriteCount() {
        return this.getDelegate().getWriteCount();
    }

    @Override
    public final MiscUtils getMiscUtils() {
        return this.getDelegate().getMiscUtils();
    }

    @Override
    public final ModifiedSet getModifiedSet() {
        return this.getDelegate().getModifiedSet();
    }

    @Override
    public final StateListener readObserver() {
        // readObserver() and getReadObserver() both return the same merged observer.
        return this.readObserver;
    }

    @Override
    public final StateListener getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final void notifyEntry(StateEntry entry) {
        this.getDelegate().notifyEntry(entry);
    }

    /**
     * The invalid set also belongs to the delegate, so it cannot be replaced here.
     */
    @Override
    public final void setInvalidIds(IdSet ids) {
        CoreHelpers.unsupported();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        this.getDelegate().notifyInitialized();
    }

    @Override
    public final StateListener getWriteObserver() {
        return this.writeObserver;
    }

    @Override
    public final StateSnapshot takeNestedMutable(StateListener readObserver, StateListener writeObserver) {
        // Nested snapshots chain this wrapper's observers. If mergeParentObservers is set, the
        // delegate receives both directly. Otherwise the delegate gets only the write observer, and
        // the result is wrapped with the read observer alone (the nested snapshot's write observer
        // already holds it) and ownsParentSnapshot set, so disposing the wrapper disposes it.
        StateListener mergedRead = Snapshots.mergeReadObservers(readObserver, this.readObserver, true);
        StateListener mergedWrite = Snapshots.mergeWriteObservers(writeObserver, this.writeObserver);
        if (this.mergeParentObservers) {
            return this.getDelegate().takeNestedMutable(mergedRead, mergedWrite);
        } else {
            StateSnapshot nested = this.getDelegate().takeNestedMutable(null, mergedWrite);
            return new TransparentObserverMutableSnapshot(nested, mergedRead, null, false, true);
        }
    }

    @Override
    public final ReadonlySnapshot takeNested(StateListener readObserver) {
        StateListener mergedRead = Snapshots.mergeReadObservers(readObserver, this.readObserver, true);
        // Without mergeParentObservers, the delegate's nested snapshot is taken with no observer
        // and wrapped with the merged read observer.
        return this.mergeParentObservers ? this.getDelegate().takeNested(mergedRead) : Snapshots.createTransparentSnapshot(this.getDelegate().takeNested(null), mergedRead, true);
    }

    @Override
    public final void setModifiedSet(ModifiedSet modified) {
        CoreHelpers.unsupported();
        throw null;
    }

    /**
     * A null parent means the global snapshot stands in, so every forwarded call has a target.
     */
    public final StateSnapshot getDelegate() {
        StateSnapshot parent = this.delegate;
        return parent != null ? parent : Snapshots.global;
    }

    @Override
    public final void dispose() {
        // The flag is set before any parent is disposed.
        disposed = true;
        // The parent is disposed only when ownsParentSnapshot is set and a real parent exists. The
        // global fallback is never disposed.
        if (this.ownsParentSnapshot) {
            StateSnapshot parent = this.delegate;
            if (parent != null) {
                parent.dispose();
            }
        }
    }
}
