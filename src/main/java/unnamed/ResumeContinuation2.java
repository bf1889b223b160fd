package unnamed;

public final class ResumeContinuation2 extends SuspendContinuationBase {
    public final SuspendingTask this$0;

    public ResumeContinuation2(SuspendingTask owner, m00 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    public Object result;
    public ValueAction value;
    public int label;


    /**
     * Stores the result and sets label's sign bit before re-entering execute with this
     * continuation.
     */
    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }

}
