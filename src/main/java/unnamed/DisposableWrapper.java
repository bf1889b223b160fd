/*
 * Holds a Controller as a Disposable and adds no behavior of its own.
 */
package unnamed;

public final class DisposableWrapper implements Disposable
{
	public final Controller wrapped;
	
	public DisposableWrapper(Controller wrapped)
	{
		this.wrapped = wrapped;
	}
}
