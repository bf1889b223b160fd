/*
 * A Runnable ordered by its deadline in delayNanos, which can sit in a DelayHeap until it is
 * disposed. _heap holds the owning heap or, after dispose, the DISPOSED_TASK marker, so
 * scheduling, heap assignment and disposal all check it. Both dispose and tryScheduleAt lock the
 * task first and the heap second, and any new code taking both locks must keep that order.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
    /**
     * Starts null; once it holds the DISPOSED_TASK marker, setHeap rejects any further assignment.
     */
    private volatile Object _heap;
    public long delayNanos;
    public int heapIndex;

    @Override
    public final void dispose() {
        synchronized (this) {
            Object heap = this._heap;

            Object marker = EventLoopSymbols.DISPOSED_TASK;
            if (heap == marker) {
                // Fast path -- already disposed
                return;
            }
            DelayHeap queue = (heap instanceof DelayHeap) ? (DelayHeap) heap : null;
            if (queue != null) {
                // remove first, then dispose
                synchronized (queue) {
                    // Re-reads _heap under the queue lock and removes at heapIndex only if a heap
                    // is still recorded.
                    Object currentHeap = this._heap;
                    if ((currentHeap instanceof DelayHeap ? (DelayHeap) currentHeap : null) != null) {
                        queue.removeAt(this.heapIndex);
                    }
                }
            }
            // The marker is set even when the task was never queued, so later tryScheduleAt calls
            // return 2.
            this._heap = marker;
        }
    }

    /**
     * Returns 0 when added, 1 when the state's completed flag is nonzero, and 2 when the task is
     * already disposed.
     */
    public final int tryScheduleAt(long now, DelayHeap heap, HeapState state) {
        synchronized (this) {
            if (this._heap == EventLoopSymbols.DISPOSED_TASK) {
                return 2;
            }
            synchronized (heap) {
                DelayedTask firstTask = heap.tasks != null ? heap.tasks[0] : null;
                int slot = HeapState.completedSlot;
                if (UnsafeAccess.UNSAFE.getIntVolatile(state, HeapState.COMPLETED_OFFSET) != 0) {
                    return 1;
                }
                if (firstTask == null) {
                    heap.timeNow = now;
                } else {
                    // update now if need to avoid scheduling into the "past"
                    if (firstTask.delayNanos - now < 0) now = firstTask.delayNanos;
                    if (now - heap.timeNow > 0) {
                        heap.timeNow = now;
                    } else {
                        now = heap.timeNow;
                    }
                }
                // A deadline of 80 with now at 100 is raised to 100, so the task never sorts
                // before the heap's time.
                if (delayNanos - now < 0) delayNanos = now;
                heap.add(this); // push into the heap
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object o) {
        // Ordering uses the sign of a - b, so a deadline that has wrapped past Long.MAX_VALUE
        // still sorts after one just below it.
        long a = this.delayNanos;
        long b = ((DelayedTask)o).delayNanos;
        if ((a - b) > 0) {
            return 1;
        } else {
            if ((a - b) < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public DelayedTask(long nanoTime) {
        delayNanos = nanoTime;
        heapIndex = -1;
    }

    public final void setHeap(DelayHeap heap) {
        if (this._heap != EventLoopSymbols.DISPOSED_TASK) {
            this._heap = heap;
        } else {
            Check.fail("Failed requirement.");
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + delayNanos + "]";
    }
}
