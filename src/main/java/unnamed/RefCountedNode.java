package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class RefCountedNode extends ListNode implements NodeMarker {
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

    public abstract int expectedCount();

    public abstract void handleTask(int index, ExecutionContext context);

    @Override
    public final boolean isCleaned() {
        // Cleaned only when the whole word equals expectedCount and the node has a successor.
        return UnsafeHolder.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == expectedCount() && getNext() != null;
    }

    public final boolean releasePointer() {
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == expectedCount() && getNext() != null;
    }

    public final void retain() {
        // Removes the node once the increment brings the word to expectedCount.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == expectedCount()) remove();
    }

    public final boolean tryCleanAndRetire() {
        int first;
        Unsafe unsafe;
        long cleanedAndPointersOffset2;
        // A CAS loop that adds one pointer unit. It gives up and returns false if the node already
        // counts as cleaned.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            cleanedAndPointersOffset2 = cleanedAndPointersOffset;
            first = unsafe.getIntVolatile(this, cleanedAndPointersOffset2);
            if (first == expectedCount() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, cleanedAndPointersOffset2, first, first + 65536));
        return true;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
