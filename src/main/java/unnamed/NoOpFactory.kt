/*
 * Stateless singleton factory: it creates NoOpNode, updateNode only casts, and equality is
 * identity with a fixed hash.
 */
package unnamed

internal object NoOpFactory  : NodeFactory() {

  override fun createNode(): Node {
    return NoOpNode()
  }

  override fun updateNode(previous: Node) {
    (previous as NoOpNode)
  }

  override fun equals(other: Any?): Boolean {
    return other === this
  }

  override fun hashCode(): Int {
    return -1929324230
  }
}
