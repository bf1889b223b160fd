package unnamed;

public abstract class QueuedExecutor extends DispatcherBase {

    public static final int DEFAULT_STATE;
    public long refCount;
    public boolean shutdownPending;
    public TaskQueue tasks;

    public final void enqueue(QueuedTask task) {
        TaskQueue queue = tasks;
        // The queue is created lazily on the first enqueue.
        if (queue == null) {
            queue = new TaskQueue();
            tasks = queue;
        }
        queue.addLast(task);
    }

    public abstract long getTimeout();

    public abstract void shutdown();

    public final void acquire(boolean delta) {
        // Counts with true go in the upper 32 bits (4294967296 each), and counts with false go in
        // the lower bits. acquire(false) also marks a shutdown as pending.
        this.refCount += delta ? 4294967296L : 1L;
        if (!delta) this.shutdownPending = true;
    }

    public final void release(boolean delta) {
        this.refCount -= delta ? 4294967296L : 1L;
        // Shuts down only once the count is not positive and a shutdown is pending.
        if (this.refCount <= 0L && this.shutdownPending) shutdown();
    }

    /**
     * Runs at most one task. Returns false when there is no queue or it is empty.
     */
    public final boolean runNextTask() {
        var queue = tasks;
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
