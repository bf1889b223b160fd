/*
 * Continuation that re-enters its owner task's execute when it is resumed, passing itself back
 * along with the result it received.
 */
package unnamed;

public final class ResumableCall extends ContinuationBase {
   public int stateBits;
   public StateListener parentCall;
   public Object resultValue;
   public String label;
   public final SuspendingTask owner;

   public ResumableCall(SuspendingTask owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      // Sets the sign bit of stateBits, keeping any lower bits, before re-entering execute; the
      // result is held in resultValue.
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.execute(null, null, this);
   }
}
