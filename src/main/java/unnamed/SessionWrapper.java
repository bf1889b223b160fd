/*
 * Holds a WrappedValue as its delegate, fixed at construction.
 */
package unnamed;

public final class SessionWrapper extends WrapperBase {
   public final WrappedValue delegate;
   
   public SessionWrapper(WrappedValue delegate) {
      this.delegate = delegate;
   }
}
