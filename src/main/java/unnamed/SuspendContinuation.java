/*
 * Continuation state for a SuspendStateMachine: invokeSuspend stores the resumed result, sets the
 * top bit of labelBits and re-enters owner.doResume with null and itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
   public SuspendStateMachine parent;
   public Object savedResult;
   public Object resultValue;
   public int labelBits;
   public final SuspendStateMachine owner;

   public SuspendContinuation(SuspendStateMachine owner, ResumeTarget completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.doResume(null, this);
   }
}
