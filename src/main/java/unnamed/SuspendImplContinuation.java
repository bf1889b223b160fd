/*
 * Continuation frame for CoroutineUtils.suspendImpl: resuming stores the result, sets the label's
 * sign bit and calls suspendImpl again with this frame.
 */
package unnamed;

public final class SuspendImplContinuation extends BaseContinuation {
	public int label;
	public Object result;
	public CompletionHandle completion;

	public SuspendImplContinuation(SuspendCallback callback) {
		super(callback);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return CoroutineUtils.suspendImpl(null, null, this);
	}
}
