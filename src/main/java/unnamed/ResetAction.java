/*
 * A change operation whose reset rewinds a slot editor to its beginning.
 */
package unnamed;

public final class ResetAction extends ChangeOperation {

    public static final ResetAction INSTANCE = new ResetAction(0, 0, 3);

    public ResetAction(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override
    public final void reset(OperationArgs arguments, NodeApplier applier, SlotEditor slots, PendingNodes nodes, RememberTracker rememberManager) {
        // Errors.fail is reached when an insert is in progress.
        if (slots.insertCount != 0) {
            Errors.fail("Cannot reset when inserting");
        }
        slots.prepareReset();
        // The group end becomes capacity minus gap length, and the slot range and node count
        // return to 0.
        slots.currentGroup = 0;
        slots.currentGroupEnd = slots.capacity() - slots.gapLength;
        slots.currentSlot = 0;
        slots.currentSlotEnd = 0;
        slots.nodeCount = 0;
    }
}
