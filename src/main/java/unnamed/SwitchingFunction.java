/*
 * Two-argument function that repeats one of two rendering calls with the stored receiver, the
 * stored arguments and a new composer, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchingFunction implements BinaryOperation {
   public final byte kind;
   public final Object receiver;
   public final Object firstArg;
   public final Object secondArg;
   public final int changedFlags;

   public SwitchingFunction(Object receiver, Object firstArg, Object secondArg, int changedFlags, byte kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 calls render on the receiver. Any other kind calls renderContent with the receiver
      // as the content state.
      switch(this.kind) {
      // Here bit 1 is ORed in after updateChangedFlags. The default branch ORs it in before the
      // call.
      case 0:
         ((SlotRenderer)this.receiver).render(this.firstArg, this.secondArg, (NodeComposer)composer, CoreHelpers.updateChangedFlags(this.changedFlags) | 1);
         break;
      default:
         UiHelpers.renderContent((ContentState)this.receiver, (ContentOptions)this.firstArg, (StateListener)this.secondArg, (NodeComposer)composer, CoreHelpers.updateChangedFlags(this.changedFlags | 1));
      }

      return Unit.INSTANCE;
   }
}
