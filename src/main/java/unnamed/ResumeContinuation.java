/*
 * Continuation state for a suspended call: invokeSuspend stores the resumed value, flags the label
 * and re-enters Suspensions.invoke with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends SuspendBlock {
    public Owner owner;
    public Object result;
    public int label;

    public ResumeContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // set the top bit: resuming from the suspension point
        this.label |= Integer.MIN_VALUE;
        return Suspensions.invoke(null, this);
    }
}
