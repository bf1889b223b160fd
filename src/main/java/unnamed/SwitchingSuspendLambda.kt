/*
 * Handles each value passed to apply in one of several ways chosen by kind, casting first and
 * second to whatever that way needs. Kind 0 keeps the first value a predicate accepts and stops
 * collection by throwing. Kind 1 runs a side action and then forwards the value to a downstream
 * action. Kind 2 turns start and end interactions into a bit mask of active states. Kind 3 sends
 * presses to a ripple and sends hover, focus and drag to an animated highlight layer, and any
 * other kind hands the value to an update dispatcher.
 */
package unnamed

public class SwitchingSuspendLambda(
    public val first: Any?,
    public val second: Any?,
    public val kind: Byte,
) : ValueAction {
    public override suspend fun apply(t: Any?) { when (kind.toInt()) {
        // Stops the collection at the first value the predicate accepts and keeps that value.
        0 -> { val predicate = first as suspend (Any?) -> Any?
        if (predicate.invoke(t) as Boolean) {
            // The holder receives the match before the throw, so code that catches the abort can
            // read it; the exception carries this instance.
            val holder = second as ObjectHolder
            holder.value = t
            throw AbortCollectException(this)
        }
        return Unit }
        // Runs the action for the value, then passes the value on.
        1 -> {val downstream = first as ValueAction
            // The action is awaited before downstream gets the value, so any suspension inside it
            // delays the forwarding.
            val action = second as suspend (Any?) -> Any?
            action.invoke(t)
            downstream.apply(t)
        return Unit }
        // Tracks the active interactions and publishes them as a set of flags.
        2 -> {
            // An end event removes the start event it points to through origin, so each start
            // event stays in the list until its own end event arrives.
            val interaction = t as UiInteraction
            val flagsNode = second as InteractionFlagsNode
            val list = first as InteractionList
            if (interaction is HoverEnter || interaction is FocusGained || interaction is PressStart) {
                list.add(interaction)
            } else when (interaction) {
                is HoverExit -> {list.remove(interaction.origin)}
                is FocusLost -> {list.remove(interaction.origin)}
                is PressRelease -> {list.remove(interaction.origin)}
                is PressCancel -> {list.remove(interaction.origin)}
                else -> {}
            }
            // The mask is rebuilt from the whole list each time: focus sets bit 1, hover sets bit
            // 2 and press sets bit 4. For example, an active hover and press give 2 or 4 = 6, and
            // once the press is released only 2 remains.
            var flags = 0
            list.items.take(list.size).forEach {
                when (it as UiInteraction) {
                    is HoverEnter -> flags = flags or 2
                    is FocusGained -> flags = flags or 1
                    is PressStart -> flags = flags or 4
                    else -> {}
                }
            }
            flagsNode.flagState.updateValue(flags)
            return Unit }
        // Presses go to the ripple; hover, focus and drag drive the highlight layer.
        3 -> {
            val interaction = t as UiInteraction
            val node = first as RippleNode
            if (interaction is PressEvent) {
                // Until the node has a valid size, presses are queued in pendingPresses instead of
                // being handled.
                if (node.hasValidSize) node.handlePress(interaction) else node.pendingPresses.add(interaction)
            } else {
                val scope = second as TaskScope
                var layer = node.stateLayer
                // The layer is created lazily on the first non-press interaction, with its
                // animated value starting from 0f. The draw is invalidated so the node redraws
                // with the new layer.
                if (layer == null) {
                    layer = HighlightLayer()
                    layer.bounded = node.bounded
                    layer.alphaProvider = node.alphaProvider
                    layer.animatedAlpha = AnimatedValue(0f, Converters.floatConverter, 0.01f)
                    layer.interactions = ArrayList<Any?>()
                    Utils.invalidateDraw(node)
                    node.stateLayer = layer
                }
                val interactions = layer.interactions as ArrayList<Any?>
                // An interaction outside these seven kinds returns here and leaves the layer
                // untouched.
                when (interaction) {
                    is HoverEnter, is FocusGained, is DragBegin -> {
                        interactions.add(interaction)
                    }
                    is HoverExit -> { interactions.remove(interaction.origin) }
                    is FocusLost -> { interactions.remove(interaction.origin) }
                    is DragEnd -> { interactions.remove(interaction.origin) }
                    is DragCancel -> { interactions.remove(interaction.origin) }
                    else -> return Unit
                }
                // The last remaining entry decides what the layer shows. An animation starts only
                // when that entry changes, so an event that leaves the same interaction on top
                // launches nothing.
                val latest = CollectionUtils.lastItem(interactions) as UiInteraction?
                if (layer.currentInteraction != latest) {
                    if (latest != null) {
                        val alphas = (layer.alphaProvider as () -> Any?).invoke() as RippleAlphas
                        val alpha = when (interaction) {
                            is HoverEnter -> alphas.hoveredAlpha
                            is FocusGained -> alphas.focusedAlpha
                            is DragBegin -> alphas.draggedAlpha
                            else -> 0f
                        }
                        // Focus and drag fade in with a 45, linear TimedSpec; hover uses the
                        // default spec.
                        val enterSpec = when (latest) {
                            is HoverEnter -> SpecDefaults.defaultSpec
                            is FocusGained -> TimedSpec(45, Easings.linear)
                            is DragBegin -> TimedSpec(45, Easings.linear)
                            else -> SpecDefaults.defaultSpec
                        }
                        JobLauncher.launch(scope, null, null, FadeInTask(layer, alpha, enterSpec, null), 3)
                    } else {
                        // When no entry is left, the exit spec follows the interaction that was
                        // showing: a drag fades out with a 150, linear TimedSpec, and the others
                        // use the default spec.
                        val currentState = layer.currentInteraction as UiInteraction?
                        val exitSpec = when (currentState) {
                            is HoverEnter -> SpecDefaults.defaultSpec
                            is FocusGained -> SpecDefaults.defaultSpec
                            is DragBegin -> TimedSpec(150, Easings.linear)
                            else -> SpecDefaults.defaultSpec
                        }
                        JobLauncher.launch(scope, null, null, SwitchingTask(layer, exitSpec, null, 20), 3)
                    }
                    layer.currentInteraction = latest
                }
            }
        return Unit
        }
        else -> {
            // Every kind other than 0 to 3 lands here, with t taken as an UpdateEvent.
            val dispatcher = first as UpdateDispatcher
            val target = second as DispatchTarget
            dispatcher.dispatch(target, t as UpdateEvent)
            return Unit
        }
    } } }
