/*
 * Completion node that runs its handler at most once, however often onComplete is called, and also
 * takes part in cancellation. A volatile flag, claimed by compare-and-swap through Unsafe at an
 * offset looked up in the static initializer, decides which call runs the handler.
 */
package unnamed;

import java.lang.reflect.Field;

public final class CompleteOnce extends CompletionNode {
   public final CompletionTarget handler;
   // Set to 1 once the handler has run; updated through Unsafe.
   private volatile int _invoked$volatile;
   public static final long INVOKED_OFFSET;

   @Override
   public final boolean handlesCancellation() {
      return true;
   }

   @Override
   public final void onComplete(Throwable cause) {
      // Only the first caller to move the flag from 0 to 1 gets through, so later or concurrent
      // calls do nothing.
      if (UnsafeHolder.unsafe.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
         this.handler.handleCompletion(cause);
      }

   }

   public CompleteOnce(CompletionTarget handler) {
      this.handler = handler;
      this._invoked$volatile = 0;
   }

   static {
      try {
         Field field = CompleteOnce.class.getDeclaredField("_invoked$volatile");
         INVOKED_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(field);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
