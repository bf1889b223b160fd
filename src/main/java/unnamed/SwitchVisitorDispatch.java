/*
 * Routes accept to one of three visitor calls by mode, and provides static helpers that build a
 * message and throw.
 */
package unnamed;

public final class SwitchVisitorDispatch implements SwitchVisitable {
   public final byte mode;

   public SwitchVisitorDispatch(byte mode) {
      this.mode = mode;
   }

   /**
    * The value is appended after the message text even though it comes first in the parameter
    * list; none of these helpers returns normally.
    */
   public static void throwUnsupported(Object value, String message) {
      throw new UnsupportedOperationException(new StringBuilder(message).append(value).toString());
   }

   public static void throwIllegalArgument(String message, Object first, Object second) {
      throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
   }

   public static void throwIllegalArgumentWithThree(String message, Object first, Object second, Object third) {
      throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
   }

   public static void throwIllegalState(Object value, String message) {
      throw new IllegalStateException(new StringBuilder(message).append(value).toString());
   }

   @Override
   public final void accept(Visitor visitor, VisitorContext context) {
      // Mode 0 passes the context to visitWith, mode 1 calls visitFirst, and every other mode
      // calls visitSecond, neither of the last two receiving the context.
      switch (this.mode) {
         case 0:
            visitor.visitWith(context);
            return;
         case 1:
            visitor.visitFirst();
            return;
         default:
            visitor.visitSecond();
            return;
      }
   }
}
