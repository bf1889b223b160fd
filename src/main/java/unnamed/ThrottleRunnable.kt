package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** A multi-tap row's single tap: runs the action once the tap window has passed with no further tap. */
class ThrottleRunnable(val window: Long, val state: TapCounter, val action: Function0<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(window)
        state.count = 0
        action.invoke()
    }
}
