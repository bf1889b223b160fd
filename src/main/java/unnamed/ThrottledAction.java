/*
 * Counts repeated calls that fall within a time window, keeping the count in a shared TapCounter,
 * and passes the count to a scheduler function. Each enabled call cancels the pending follow-up
 * job. Below the limit, it launches a ThrottleRunnable in the scope and stores its job for the
 * next call to cancel. At the limit, it resets the count and launches nothing. When disabled, it
 * runs the action at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ThrottledAction implements Function0<Object> {
    /**
     * When false, counting, cancellation and the scheduler are skipped entirely.
     */
    public final boolean enabled;
    public final Function0 action;
    /**
     * Count, last-call time and pending job persist here between invocations.
     */
    public final TapCounter state;
    public final long windowMillis;
    public final int maxAttempts;
    public final Function1 scheduler;
    public final CoroutineScope scope;

    public ThrottledAction(boolean enabled,
                           Function0 action,
                           TapCounter state,
                           long windowMillis,
                           int maxAttempts,
                           Function1 scheduler,
                           CoroutineScope scope) {
        this.enabled = enabled;
        this.action = action;
        this.state = state;
        this.windowMillis = windowMillis;
        this.maxAttempts = maxAttempts;
        this.scheduler = scheduler;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        long window = this.windowMillis;

        if (!this.enabled) {
            this.action.invoke();
            return Unit.INSTANCE;
        }
        long now = System.currentTimeMillis();

        // Reset count if too much time has passed since last attempt
        if (now - this.state.last > window) {
            this.state.count = 0;
        }
        this.state.count = this.state.count + 1;
        this.state.last = now;

        // Cancel any previously scheduled action
        Job pending = this.state.pending;
        // Cancelling comes before the limit check, so reaching the limit also drops the pending
        // task.
        if (pending != null) {
            pending.cancel(null);
        }

        int attempt = this.state.count;
        int maxVal = this.maxAttempts;
        Function1 sched = this.scheduler;
        // With maxAttempts 3, the third call inside the window makes count 3, resets it to 0,
        // reports 3 and launches no task. A limit of 1 or less hits this on every enabled call.
        if (attempt >= maxVal) {
            // We've reached the limit; reset counter and notify at maximum attempt value
            this.state.count = 0;
            sched.invoke(maxVal);
            return Unit.INSTANCE;
        }
        // The scheduler sees the count before the task is launched.
        sched.invoke(attempt);

        // Launch the follow-up task and keep its handle so a later attempt can cancel it
        ThrottleRunnable task = new ThrottleRunnable(window, this.state, this.action, null);
        // EmptyCoroutineContext adds nothing, so the job runs in the scope's own context.
        this.state.pending = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
