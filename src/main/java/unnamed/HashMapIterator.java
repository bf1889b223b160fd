/*
 * Base for iterating a slot-array store. index is the next slot, lastReturned is the slot last
 * handed out or -1, and expectedModCount is the store's modCount captured to detect outside
 * changes. readShort instead treats map as a ByteBuffer, lastReturned as a base offset and
 * expectedModCount as an upper bound, returning 0 past it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class HashMapIterator
{
	public int expectedModCount;
	public int index;
	public int lastReturned;
	public Object map;
	
	public HashMapIterator() {
		if (Defaults.instance == null) {
			Defaults.instance = new Defaults((byte) 25);
		}
	}
	
	public HashMapIterator(int flag) {}
	
	public final int readShort(int offset) {
		if (offset < this.expectedModCount) {
			offset = ((ByteBuffer)this.map).getShort(this.lastReturned + offset);
		}
		else {
			offset = 0;
		}
		return offset;
	}
	
	public final void checkForComodification() {
		if (((HashMapStore)this.map).modCount == this.expectedModCount) {
			return;
		}
		throw new ConcurrentModificationException();
	}
	
	public final void skipEmptySlots() {
		while (true) {
			final int index = this.index;
			final HashMapStore map = (HashMapStore)this.map;
			// Slots whose presence value is negative are skipped; the loop stops at the first
			// non-negative slot or at the end.
			if (index >= map.length || map.presence[index] >= 0) {
				break;
			}
			++this.index;
		}
	}
	
	public final boolean hasNext() {
		return this.index < ((HashMapStore)this.map).length;
	}
	
	public final void remove() {
		final HashMapStore store = (HashMapStore)this.map;
		this.checkForComodification();
		if (this.lastReturned != -1) {
			store.checkMutable();
			store.removeAt(this.lastReturned);
			this.lastReturned = -1;
			// Re-syncing with the store's new modCount keeps this iterator's own removal from
			// tripping checkForComodification.
			this.expectedModCount = store.modCount;
			return;
		}
		Check.fail("Call next() before removing element from the iterator.");
	}
}
