/*
 * Keeps the state of a suspended call to owner.apply: the last result, a label, an input and a
 * parent action. It re-enters apply with itself on each resume.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl {
    public final ActionOwner owner;
    public Object result;
    public int label;
    public Object input;
    public ValueAction parent;

    public ContinuationWrapper(ActionOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, the Kotlin coroutine convention for
        // telling re-entry apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.apply(null, this);
    }
}
