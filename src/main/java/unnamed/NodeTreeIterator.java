/*
 * Iterates the leaves of a branch tree from left to right, with the stack holding branches whose
 * rest side is still unvisited. next returns the prepared leaf, then descends into the rest of the
 * latest stacked branch to find the following leaf.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class NodeTreeIterator implements Iterator
{
	public final Stack stack = new Stack();
	public Leaf nextLeaf;
	
	public NodeTreeIterator(TreeElement element)
	{
		while (element instanceof TreeBranch) {
			this.stack.push((TreeBranch)element);
			element = ((TreeBranch)element).first;
		}
		this.nextLeaf = (Leaf)element;
	}
	
	@Override
	public boolean hasNext() {
		return this.nextLeaf != null;
	}
	
	@Override
	public Leaf next() {
		Leaf nextLeaf = this.nextLeaf;
		Leaf following = null;
		if (nextLeaf == null) {
			Iterators.fail();
			return null;
		}
		Stack stack = this.stack;
		while (!stack.isEmpty()) {
			TreeElement element;
			for (element = ((TreeBranch)stack.pop()).rest; element instanceof TreeBranch; element = ((TreeBranch)element).first) {
				stack.push((TreeBranch)element);
			}
			final Leaf leaf = (Leaf)element;
			// Later leaves with no values are skipped here; the first leaf, found in the
			// constructor, is returned even when it is empty.
			if (leaf.values.length != 0) {
				following = leaf;
				break;
			}
		}
		this.nextLeaf = following;
		return nextLeaf;
	}
	
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
