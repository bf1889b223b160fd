/*
 * A NodeHolder subclass that passes a tracked node and index to its parent.
 */
package unnamed;

public final class IndexedHolder extends NodeHolder {
    public IndexedHolder(TrackedNode node, int index) {
        super(node, index);
    }
}
