/*
 * Suspendable step that resizes target along the controller's orientation. The first run reads the
 * start value, picks one component of the packed duration, adjusts it, and hands it to the
 * controller's runner in the runner's context. If that switch suspends, the state kept in the
 * fields lets the resumed run skip setup. Either way, the returned number is adjusted again and
 * packed with the start value into target.value. invoke makes a fresh copy per call through
 * create, which places the ActionScope in scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class AnimateSizeCoroutine(
  val controller: AnimController,
  val target: TargetNode,
  val duration: Long,
  completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<ActionScope, Continuation<Unit>, Any?> {

  var startValue: Long = 0x0L
  var animator: AnimController? = null
  var node    : TargetNode? = null
  var resumed : Boolean = false

  /**
   * Holds the ActionScope given to create until the first run, then holds the controller, which
   * the resumed run reads back.
   */
  var scope   : Any?    = null

  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  override fun invokeSuspend(result: Any?): Any? {
    val direction = Orientation.Horizontal
    val start: Long
    val targetNode: TargetNode
    val anim: AnimController
    val scopeController: AnimController
    var outcome = result

    if (resumed) {
      // A failed or cancelled run is rethrown here, before its result is read.
      Result<Any?>(result).getOrThrow()
      start = startValue
      targetNode = node!!
      anim = animator!!
      scopeController = scope as AnimController
    } else {
      val adapter = ScopeAdapter(controller, scope as ActionScope)
      anim = controller
      val runner = anim.runner
      targetNode = target
      start = targetNode.value
      val orientation = anim.orientation
      // Only the component along the controller's orientation is used
      val amount = anim.adjust(
        if (orientation == direction) PackedFloats.xOf(duration) else PackedFloats.yOf(duration)
      )

      scope = anim
      animator = anim
      node = targetNode
      startValue = start
      // Set before switching, so a resumption takes the restore branch instead of starting again.
      resumed = true

      outcome = ContextSwitch.switchTo(runner.context, RunnerBlock(amount, runner, adapter, null), this)
      if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

      scopeController = anim
    }

    // The runner's result must be a Number, and it is adjusted the same way as the input amount.
    val adjusted = scopeController.adjust((outcome as Number).toFloat())

    // The adjusted value goes in the first float slot for horizontal and in the second otherwise,
    // each with its own final argument.
    targetNode.value = if (anim.orientation == direction) {
      PackedFloats.copy(start, adjusted, 0.0f, 2)
    } else {
      PackedFloats.copy(start, 0.0f, adjusted, 1)
    }

    return Unit
  }

  override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
    val animateSizeCoroutine = AnimateSizeCoroutine(
      controller,
      target,
      duration,
      completion = completion as Continuation<Unit>,
    )

    animateSizeCoroutine.scope = value

    return animateSizeCoroutine
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(actionScope: ActionScope, completion: Continuation<Unit>): Any? {
    return this.create(completion, actionScope).also {
      return@invoke (it as AnimateSizeCoroutine).invokeSuspend(Unit)
    }
  }
}
