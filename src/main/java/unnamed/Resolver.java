/*
 * Declares key lookup through get plus access to a ResolverFactory.
 */
package unnamed;

public interface Resolver extends Resolvable, StateListener {
    ResolverFactory getFactory();

    public abstract Object get(Object key);

}
