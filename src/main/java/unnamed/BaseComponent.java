/*
 * Abstract ComponentBase subclass that adds only a no-argument constructor.
 */
package unnamed;

public abstract class BaseComponent extends ComponentBase {
	public BaseComponent() {}
}
