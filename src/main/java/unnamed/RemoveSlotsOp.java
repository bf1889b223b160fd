/*
 * Slot-table operation that removes the last count data slots of the current group. Tracked values
 * among them are released and Disposable ones disposed first. The insertion cursor then moves back
 * by count when it sat at or after the group's data start.
 */
package unnamed;

public final class RemoveSlotsOp extends SlotOp {
	public static final RemoveSlotsOp REMOVE;
	public RemoveSlotsOp(int inputs, int objects, int ints) {
		super(inputs, objects, ints);
	}

	@Override
	public final void apply(OpArgs args, OpScope scope, SlotTable table, Updates updates, Tracker tracker) {
		int count = args.getInt(0);
		int group = table.currentGroup;
		int start = table.dataStart(table.groups, table.groupIndex(group));
		int end = table.dataIndex(table.groups, table.groupIndex(group + 1));
		// This is clamped to the group start, so a start of 10, an end of 13 and a count of 5 give
		// a first of 10 and visit only three slots.
		int first = Math.max(start, end - count);

		for (int index = first; index < end; ++index) {
			Object slot = table.slots[table.dataIndexAt(index)];
			if (slot instanceof Tracked) {
				updates.release((Tracked) slot);
			} else if (slot instanceof Disposable) {
				((Disposable) slot).dispose();
			}
		}

		if (count <= 0) {
			Checks.fail("Check failed");
		}

		group = table.currentGroup;
		start = table.dataStart(table.groups, table.groupIndex(group));
		end = table.dataIndex(table.groups, table.groupIndex(group + 1)) - count;
		if (end < start) {
			Checks.fail("Check failed");
		}

		table.removeRange(end, count, group);
		int insertIndex = table.insertIndex;
		if (insertIndex >= start) {
			table.insertIndex = insertIndex - count;
		}
	}

	static {
		REMOVE = new RemoveSlotsOp(1, 0, 2);
	}
}
