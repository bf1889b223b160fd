/*
 * Suspendable step that marks host as running and runs an InvokeBlock at default priority on the
 * host's controller. The block is built from the callback, dispatcher, timeout and the scope's
 * job. Afterwards the step settles the pending requests: success resumes them all, while any
 * failure, thrown or delivered on resumption, skips that. Cleanup still clears both flags before
 * the failure is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class InvokeCoroutine(
  val  host: HostState,
  val  callback: Callback,
  val  dispatcher: Dispatcher,
  val  timeoutMillis: Long,
  completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  var resumed : Boolean = false
  var scope   : Any?    = null

  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  override fun invokeSuspend(result: Any?): Any? {

    val requests = host.requests

    var caught : Throwable? = null

    if (!resumed) {
      // Resolved before the running flag is set, so a failure here skips the cleanup below
      val job = ContextJobs.jobOf((scope as CoroutineScope).coroutineContext)

      try {
        host.isRunning = true

        val controller = host.controller

        val block = InvokeBlock(callback, host, dispatcher, timeoutMillis, job, null)

        // Set before the call, so that a resumption reads the block's outcome in the else branch.
        resumed = true

        if (controller.runWithPriority(Priority.Default, block, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      } catch (cause: Throwable) {
        caught = cause
      }
    } else {
      // A resumption with a failure counts as a throw from the block.
      caught = Result<Any?>(result).exceptionOrNull()
    }

    // Only reached without a failure; a throw from resumeAll is then treated like one from the
    // block.
    if (caught == null) {
      try {
        requests.resumeAll()
      } catch (cause: Throwable) {
        caught = cause
      }
    }

    host.isRunning = false

    // Only a cancellation is handed on to the pending requests
    requests.cancelAll(caught as? CancellationException)

    host.isTracking = false

    // Rethrown only after the flags are reset and the requests cancelled, so callers see the
    // original failure.
    if (caught != null) throw caught

    return Unit
  }

  override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
    val coroutine = InvokeCoroutine(
      host, callback, dispatcher, timeoutMillis, completion = completion as Continuation<Unit>
    )

    coroutine.scope = value

    return coroutine
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit>): Any? {
    return this.create(completion, coroutineScope).also {
      return@invoke (it as InvokeCoroutine).invokeSuspend(Unit)
    }
  }
}
