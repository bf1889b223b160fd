/*
 * Keeps a suspended SuspendingTask.execute call's state between resumes: resume stores the result,
 * sets label's sign bit, and calls execute again with this object.
 */
package unnamed;

public final class TaskExecuteContinuation extends SuspendContinuationBase {
    public final SuspendingTask owner;

    public TaskExecuteContinuation(SuspendingTask owner, m00 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;
    public ValueAction value;
    public int label;


    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }

}
