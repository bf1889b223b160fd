/*
 * Wraps a HostContext through ContextWrapperBase; both constructors pass only the base context to
 * the superclass.
 */
package unnamed;

public final class ThemedContext extends ContextWrapperBase {

	public ThemedContext( HostContext base ) {

		super( base );
	}

	public ThemedContext( HostContext base, ContextLayer layer ) {

		super( base );
	}

}
