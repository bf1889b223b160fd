package unnamed;

public abstract class QueuedExecutor extends DispatcherBase {

    public static final int DEFAULT_STATE;
    public long useCount;
    public boolean shared;
    public TaskQueue unconfinedQueue;

    public final void dispatchUnconfined(QueuedTask task) {
        TaskQueue queue = unconfinedQueue;
        // The queue is created lazily on the first enqueue.
        if (queue == null) {
            queue = new TaskQueue();
            unconfinedQueue = queue;
        }
        queue.addLast(task);
    }

    public abstract long getTimeout();

    public abstract void shutdown();

    public final void incrementUseCount(boolean unconfined) {
        // Counts with true go in the upper 32 bits (4294967296 each), and counts with false go in
        // the lower bits. incrementUseCount(false) also marks the loop as shared.
        this.useCount += unconfined ? 4294967296L : 1L;
        if (!unconfined) this.shared = true;
    }

    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? 4294967296L : 1L;
        // Shuts down only once the count is not positive and the loop is shared.
        if (this.useCount <= 0L && this.shared) shutdown();
    }

    /**
     * Runs at most one task. Returns false when there is no queue or it is empty.
     */
    public final boolean processUnconfinedEvent() {
        var queue = unconfinedQueue;
        if (queue != null) {
            var first = (QueuedTask) (queue.isEmpty()? null : queue.removeFirst());
            if (first != null) {
                first.run();
                return true;
            }
        }
        return false;
    }
    static {
        DEFAULT_STATE = 0;
    }
}
