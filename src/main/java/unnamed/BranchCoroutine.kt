/*
 * Suspendable step that sends one item to the owner's event sink, chosen by kind: 0 and 1 send an
 * EndEvent for flow, 2 sends flow itself, and any other value sends an AbortEvent. With no sink
 * nothing is sent and the step finishes at once. invoke copies the step through create for each
 * call and runs the copy. resumed keeps a resumption from emitting twice.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class BranchCoroutine(
  val  owner: Owner,
  val  flow: Flow,
  completion: Continuation<Unit>?,
  val  kind: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  /**
   * Set just before emitting, so the run after a suspended emit only checks the result and
   * returns.
   */
  var resumed : Boolean = false

  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  override fun invokeSuspend(result: Any?): Any? {
    // A failed or cancelled emit is rethrown on resumption.
    if (resumed) Result<Any?>(result).getOrThrow()
    when (kind) {
        0.toByte()  -> {
        if (!resumed) {
          val sink = owner.eventSink
          if (sink != null) {
            val event = EndEvent(flow)
            resumed = true
            val outcome = sink.emit(event, this)
            if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
      }
       // Same as kind 0: both send an EndEvent for flow.
       1.toByte() -> {
        if (!resumed) {
          val sink = owner.eventSink
          if (sink != null) {
            val event = EndEvent(flow)
            resumed = true
            val outcome = sink.emit(event, this)
            if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
    }

        // Sends flow itself rather than wrapping it in an event.
        2.toByte()  -> {
        if (!resumed) {
          val sink = owner.eventSink
          if (sink != null) {
            resumed = true
            val outcome = sink.emit(flow, this)
            if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
      }
       else -> {
        // Reached for kind 3 and for any other value outside 0 to 2.
        if (!resumed) {
          val sink = owner.eventSink
          if (sink != null) {
            val event = AbortEvent(flow)
            resumed = true
            val outcome = sink.emit(event, this)
            if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
    }
  }

    return Unit
  }

  override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
    // Copies keep kinds 0, 1 and 2 as they are and turn every other value into 3, which still
    // takes the abort branch.
    when (kind) {
      0.toByte()   -> {
        return BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 0
        )
      }

      1.toByte() ->  {
        return BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 1
        )
      }

      2.toByte() -> {
        return BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 2,
        )
      }

      else -> {
        return BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 3
        )
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
    // Each branch makes the same call; the copy, not this instance, runs and holds the state.
    val branch = when (kind) {
       0.toByte()   -> this.create(completion, scope)
      1.toByte() -> this.create(completion, scope)
      2.toByte() -> this.create(completion, scope)
      else           -> this.create(completion, scope)
    }

    return (branch as BranchCoroutine).invokeSuspend(Unit)
  }
}
