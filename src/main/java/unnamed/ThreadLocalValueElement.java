/*
 * Context element that installs a value into a ThreadLocal. swapValue sets the stored value and
 * returns the previous one, so a caller restores the earlier state by passing that result to
 * setValue. Key lookups match only this element's own key.
 */
package unnamed;

public final class ThreadLocalValueElement implements ContextElement {
   public final Object value;
   public final ThreadLocal threadLocal;
   public final ThreadLocalKey key;

   public ThreadLocalValueElement(Object value, ThreadLocal threadLocal) {
      this.value = value;
      this.threadLocal = threadLocal;
      this.key = new ThreadLocalKey(threadLocal);
   }

   public final void setValue(Object value) {
      this.threadLocal.set(value);
   }

   public final Object swapValue() {
      ThreadLocal threadLocal = this.threadLocal;
      Object oldState = threadLocal.get();
      threadLocal.set(this.value);
      return oldState;
   }

   @Override
   public final ContextKey getKey() {
      return this.key;
   }

   @Override
   public final ElementContext plus(ElementContext context) {
      return Helpers.plusContext(this, context);
   }

   @Override
   public final ContextElement get(ContextKey key) {
      if (this.key.equals(key)) {
         return this;
      }
      return null;
   }

   @Override
   public final Object fold(BinaryOperation operation, Object initial) {
      // Because this is a single element, fold applies the operation once, to the initial value
      // and this.
      return operation.invoke(initial, this);
   }

   @Override
   public final String toString() {
      return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
   }

   @Override
   public final ElementContext minusKey(ContextKey key) {
      // Removing its own key leaves the empty context; any other key leaves this element
      // unchanged.
      return this.key.equals(key) ? EmptyContext.INSTANCE : this;
   }
}
