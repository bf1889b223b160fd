package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
	public int label;
	public Object result;
	public CompletionHandle completion;

	public SuspendContinuation2(SuspendCallback callback) {
		super(callback);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit flags a resumption for suspendImpl, while the lower bits keep the state
		// label.
		this.label |= Integer.MIN_VALUE;
		return CoroutineUtils.suspendImpl(null, null, this);
	}
}
