/*
 * A coroutine body that, when it runs, starts the stored intent from the stored context and then
 * kills the current process by its own pid; the completion and kind arguments are not kept.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The restart (kind 2): starts the launcher's restart intent, then ends this process. */
public final class CoroutineBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Intent intent;

    public CoroutineBlock(Context context, Intent intent, Continuation<?> completion, int kind) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        context.startActivity(intent);
        // The start must be issued before this call, since the process ends here.
        Process.killProcess(Process.myPid());
        return Unit.INSTANCE;
    }
}
