package unnamed

import android.content.Context
import android.content.Intent
import android.os.Process
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 2, the restart: starts the launcher's restart intent and ends this process. */
class CoroutineBlock(val context: Context, val intent: Intent, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
