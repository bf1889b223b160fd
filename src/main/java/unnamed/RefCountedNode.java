package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.NotCompleted;

import sun.misc.Unsafe;

public abstract class RefCountedNode extends ListNode implements NotCompleted {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater
            .newUpdater(RefCountedNode.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    private volatile int cleanedAndPointers$volatile;
    public final long key;

    static {
        try {
            cleanedAndPointersOffset = UnsafeHolder.UNSAFE.objectFieldOffset(RefCountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public RefCountedNode(long key, RefCountedNode previous, int pointers) {
        super(previous);
        this.key = key;
        // pointer count lives in the upper 16 bits, cleaned count in the lower bits
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int getNumberOfSlots();

    public abstract void handleTask(int index, ExecutionContext context);

    @Override
    public final boolean isRemoved() {
        // Removed only when the whole word equals getNumberOfSlots() and the node has a successor.
        return UnsafeHolder.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == getNumberOfSlots() && getNext() != null;
    }

    public final boolean decPointers() {
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getNumberOfSlots() && getNext() != null;
    }

    public final void onSlotCleaned() {
        // Removes the node once the increment brings the word to getNumberOfSlots().
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getNumberOfSlots()) remove();
    }

    public final boolean tryIncPointers() {
        int current;
        Unsafe unsafe;
        // A CAS loop that adds one pointer unit. It gives up and returns false if the node already
        // counts as removed.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            current = unsafe.getIntVolatile(this, cleanedAndPointersOffset);
            if (current == getNumberOfSlots() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, cleanedAndPointersOffset, current, current + 65536));
        return true;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
