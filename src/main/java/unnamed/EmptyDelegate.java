/*
 * Concrete DelegateBase that adds no state or behaviour.
 */
package unnamed;

public final class EmptyDelegate extends DelegateBase {
	public EmptyDelegate() {}
}
