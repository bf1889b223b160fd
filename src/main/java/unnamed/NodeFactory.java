/*
 * Creates NodeImpl nodes preset with AppState.defaultStyle; updateNode only casts its argument to
 * NodeRef.
 */
package unnamed;

public abstract class NodeFactory implements NodeProvider {
	public th1 createNode() {
		NodeImpl node = new NodeImpl();
		node.content = AppState.defaultStyle;
		return node;
	}

	public void updateNode(th1 node) {
		NodeRef ref = (NodeRef) node;
	}
}
