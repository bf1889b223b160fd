/*
 * Callback that takes a ValueAction plus a continuation and returns a result object.
 */
package unnamed;

public interface CoroutineAction {
	Object run(ValueAction value,
				m00 continuation);
}
