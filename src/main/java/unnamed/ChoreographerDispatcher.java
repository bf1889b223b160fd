/*
 * Runs tasks handed to dispatch by putting them on a queue under one lock and draining that queue
 * later. When no drain is pending, dispatch schedules drainTask through both the Handler and a
 * Choreographer frame callback. drainQueue pops and runs tasks one at a time until it sees the
 * queue empty. The dispatchScheduled flag is read and written only under the lock, so a burst of
 * dispatch calls shares one drain.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends TaskDispatcher {

    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final TaskQueue queue;
    public ArrayList pendingTasks;
    public ArrayList pendingFrameTasks;
    public boolean frameScheduled;
    public boolean dispatchScheduled;

    public final DrainRunnable drainTask;
    public final FrameDispatcher frameCallback;

    static {
        defaultDispatcher = new LazyValue(LazyInitializers.DISPATCHER);
        defaultFlags = new DispatcherFlags((byte) 0);
    }

    public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;

        this.lock = new Object();
        this.queue = new TaskQueue();

        this.pendingTasks = new ArrayList();
        this.pendingFrameTasks = new ArrayList();

        this.drainTask = new DrainRunnable(this);
        this.frameCallback = new FrameDispatcher(choreographer, this);
    }

    public final void drainQueue() {
        while (true) {
            Object task;
            // Each task is taken under the lock but run outside it, so other threads can keep
            // adding tasks while it runs.
            synchronized (lock) {
                task = queue.isEmpty() ? null : queue.removeFirst();
            }
            
            while (task != null) {
                ((Runnable) task).run();
                synchronized (lock) {
                    task = queue.isEmpty() ? null : queue.removeFirst();
                }
            }

            boolean repeat;
            // The emptiness check and the clearing of dispatchScheduled happen in one locked
            // block. A task added after the inner loop ends is therefore either picked up by
            // another pass or finds the flag clear and schedules a new drain.
            synchronized (lock) {
                if (queue.isEmpty()) {
                    dispatchScheduled = false;
                    repeat = false;
                } else {
                    repeat = true;
                }
            }
            
            if (!repeat) {
                break;
            }
        }
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        // Only the first dispatch after a drain finishes posts drainTask; later calls only
        // enqueue. The context argument is not read.
        synchronized (lock) {
            queue.addLast(runnable);
            if (!dispatchScheduled) {
                dispatchScheduled = true;
                handler.post(drainTask);

                if (!frameScheduled) {
                    frameScheduled = true;
                    choreographer.postFrameCallback(drainTask);
                }
            }
        }
    }

    public static final DispatcherFlags defaultFlags;
    public static final LazyValue defaultDispatcher;
}
