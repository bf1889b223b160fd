/*
 * The switch has only a default branch, so every kind behaves the same. The adapter is redrawn in
 * full after each toggle.
 */
package unnamed;

/**
 * Toggles a MessageAdapter selection: choosing the selected index again clears it.
 */
public final class DeferredAction implements Runnable {
   public final int kind;
   public final Object target;
   public final int value;

   public DeferredAction(int kind, int value, Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         default:
            MessageAdapter adapter = (MessageAdapter)this.target;
            Integer selected = adapter.selectedIndex;
            // The comparison unboxes the Integer. With selected 3 and value 3, the selection
            // becomes null; with selected null or 5 and value 3, it becomes 3.
            if (selected != null && selected == this.value) {
               selected = null;
            } else {
               selected = this.value;
            }
            adapter.selectedIndex = selected;
            adapter.notifyDataSetChanged();
      }

   }

}
