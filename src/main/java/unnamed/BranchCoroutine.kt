package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Emits one value to owner.eventSink, chosen by kind. Kinds 0 and 1 emit EndEvent(flow), kind 2
 * emits flow itself, and any other kind emits AbortEvent(flow). With no sink it completes with
 * Unit and emits nothing.
 */
class BranchCoroutine(
  val  owner: Owner,
  val  flow: Flow,
  completion: Continuation<Unit>?,
  val  kind: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  var resumed : Boolean = false

  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  override fun invokeSuspend(result: Any?): Any? {
    // A failed or cancelled emit is rethrown on resumption.
    if (resumed) Result<Any?>(result).getOrThrow()
    when (kind) {
        0.toByte()  -> {
        if (!resumed) {
          val branch4 = owner.eventSink
          if (branch4 != null) {
            val event = EndEvent(flow)
            // Marked before emitting, so a resumption returns Unit without emitting a second time.
            resumed = true
            val cond4 = branch4.emit(event, this)
            if (cond4 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
      }
       1.toByte() -> {
        if (!resumed) {
          val branch5 = owner.eventSink
          if (branch5 != null) {
            val event1 = EndEvent(flow)
            resumed = true
            val cond5 = branch5.emit(event1, this)
            if (cond5 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
    }

        2.toByte()  -> {
        if (!resumed) {
          val branch6 = owner.eventSink
          if (branch6 != null) {
            resumed = true
            val cond6 = branch6.emit(flow, this)
            if (cond6 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
      }
       else -> {
        if (!resumed) {
          val branch7 = owner.eventSink
          if (branch7 != null) {
            val event = AbortEvent(flow)
            resumed = true
            val cond7 = branch7.emit(event, this)
            if (cond7 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
        }
    }
  }

    return Unit
  }

  /**
   * Each invocation gets a fresh instance with resumed false. Any kind other than 0, 1 or 2 is
   * stored as 3, which still takes the else path.
   */
  override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
    when (kind) {
      0.toByte()   -> {
        val branch1 = BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 0
        )

        return branch1
      }

      1.toByte() ->  {
        val branch2 = BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 1
        )

        return branch2
      }

      2.toByte() -> {
        val branch3 = BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 2,
        )

        return branch3
      }

      else -> {
        val branch = BranchCoroutine(
          owner          = owner,
          flow         = flow,
          completion = completion as Continuation<Unit>,
          kind       = 3
        )

        return branch
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    // Every kind is created the same way. The new instance, not this one, does the work.
    val branch = when (kind) {
       0.toByte()   -> this.create(p2, p1)
      1.toByte() -> this.create(p2, p1)
      2.toByte() -> this.create(p2, p1)
      else           -> this.create(p2, p1)
    }

    return (branch as BranchCoroutine).invokeSuspend(Unit)
  }
}
