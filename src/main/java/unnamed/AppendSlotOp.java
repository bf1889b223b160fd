/*
 * Slot-table operation that inserts one value slot where the data of the group after the anchored
 * one begins. It runs only while no insertion is in progress, and it queues a Tracked value for
 * both forget and release.
 */
package unnamed;

public final class AppendSlotOp extends SlotOp {
	public static final AppendSlotOp APPEND;
	public AppendSlotOp(int inputs, int objects, int ints) {
		super(inputs, objects, ints);
	}

	@Override
	public final void apply(OpArgs args, OpScope scope, SlotTable table, Updates updates, Tracker tracker) {
		SlotAnchor anchor = (SlotAnchor) args.get(0);
		Object value = args.get(1);
		if (value instanceof Tracked) {
			updates.forgets.add((Tracked) value);
			updates.releases.add((Tracked) value);
		}

		if (table.insertDepth != 0) {
			Checks.fail("Can only append a slot if not current inserting");
		}

		int insertIndex = table.insertIndex;
		int insertCount = table.insertCount;
		int anchorIndex = table.anchorIndex(anchor);
		int dataIndex = table.dataIndex(table.groups, table.groupIndex(anchorIndex + 1));
		table.insertIndex = dataIndex;
		table.insertCount = dataIndex;
		table.insertSlots(1, anchorIndex);
		// The insertion cursor saved before the insert moves up by one when it sat at or past the
		// new slot, so it still points at the same data.
		if (insertIndex >= dataIndex) {
			++insertIndex;
			++insertCount;
		}

		table.slots[dataIndex] = value;
		table.insertIndex = insertIndex;
		table.insertCount = insertCount;
	}

	static {
		// Its two object arguments are read as the anchor and the value.
		APPEND = new AppendSlotOp(0, 2, 1);
	}
}
