/*
 * Walks a ChainHead's links from first through next, and, as a ChainListener, stays usable when
 * the link it last returned is removed from the chain.
 */
package unnamed;

import java.util.Iterator;

public final class ChainIterator extends ChainListener implements Iterator
{
	public final ChainHead chain;
	public ChainLink current;
	public boolean started;
	
	public ChainIterator(ChainHead chain) {
		this.chain = chain;
		this.started = true;
	}
	
	@Override
	public final void onRemoved(ChainLink chainLink) {
		final ChainLink current = this.current;
		if (chainLink == current) {
			// Stepping back to the removed link's previous keeps the next call on course; when
			// there is no previous, started is set again so iteration resumes at chain.first.
			this.started = (this.current = current.previous) == null;
		}
	}
	
	@Override
	public boolean hasNext() {
		boolean result;
		if (this.started) {
			result = (this.chain.first != null);
		}
		else {
			final ChainLink current = this.current;
			result = (current != null && current.next != null);
		}
		return result;
	}
	
	@Override
	public Object next() {
		if (this.started) {
			this.started = false;
			return this.current = this.chain.first;
		}
		final ChainLink current = this.current;
		ChainLink next;
		if (current != null) {
			next = current.next;
		}
		else {
			next = null;
		}
		this.current = next;
		return next;
	}
}
