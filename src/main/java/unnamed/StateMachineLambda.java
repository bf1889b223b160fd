/*
 * Bundles many small callbacks into one Function1 whose invoke dispatches on a byte label. Each
 * branch casts the two captured values and the argument to the types used for that label, then
 * removes listeners, enqueues requests, draws paths, places layout children, adjusts navigation
 * options, merges style layers or updates shared state. The constructor is the only way to choose
 * the behavior: the three-argument form takes an explicit label, while the HighlightState form
 * fixes label 26. Most branches return Unit.INSTANCE; cases 8 and 9 return a Boolean, case 4 a
 * disposer, and case 16 a back-stack entry or null.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type for many callbacks: label picks the branch in invoke, and first and second
 * hold the values that branch captured. The meaning of the invoke argument also depends on label.
 */
public final class StateMachineLambda implements Function1<Object, Object> {
    /**
     * Set once at construction and never changed; their runtime types depend entirely on label.
     */
    public final Object first, second;
    /**
     * Any label without its own case (1, 2, 3, 10, 24 or anything above 28) falls through to
     * default, which treats first as a DeltaAccumulator and second as a Function1.
     */
    public final byte label;
    public StateMachineLambda(Object first, Object second, byte label) {
        this.first = first;
        this.second = second;
        this.label = label;
    }
    /**
     * The HighlightState parameter is never read; this overload always builds label 26, whose case
     * expects exactly an ItemRange first and a StyleSelection second.
     */
    public StateMachineLambda(HighlightState ignored, ItemRange first, StyleSelection second) {
        this.label = 26;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke(Object argument) {
        // Each case casts first, second and argument to the types its label was built with, so a
        // mismatched label fails with ClassCastException.
        switch (label) {
            // Ignores the argument and removes the captured listener from its registry.
            case 0: {
                ListenerRegistry registry = (ListenerRegistry) first;
                RegisteredListener listener = (RegisteredListener) second;
                registry.remove(listener);
                return Unit.INSTANCE;
            }
            // Prefers the dispatcher's local queue. Otherwise it wraps the pending group in a
            // GroupRequest and enqueues it on the parent registry's current queue. If neither
            // exists, Check.fail is called and null is returned. On success the caller gets a
            // RequestDisposer tied to this dispatcher and pending request.
            case 4: {
                RequestDispatcher dispatcher = (RequestDispatcher) first;
                PendingRequest pending = (PendingRequest) second;
                RequestQueue queue = dispatcher.localQueue;
                if (queue != null) {
                    RequestQueue.enqueue(queue, pending.entry);
                } else {
                    ParentRegistry registry = dispatcher.parentRegistry;
                    if (registry == null) {
                        Check.fail("Unreachable");
                        return null;
                    }
                    RequestGroup group = pending.group;
                    // getClass() serves only as a null check, so a null group throws
                    // NullPointerException before any request is built.
                    group.getClass();
                    ChildRequest subscriber = new ChildRequest(group, null);
                    GroupRequest request = new GroupRequest(group, subscriber);
                    // The request joins the group's member list before it is enqueued, so the
                    // group already records it when enqueue runs.
                    group.members.add(request);
                    RequestQueue.enqueue(registry.current().queue, request);
                }
                return new RequestDisposer(dispatcher, pending, (byte) 0);
            }
            // Draws the content first and then strokes the captured path with the brush, so the
            // path lies on top of the content.
            case 5: {
                PathWrapper path = (PathWrapper) first;
                PaintBrush brush = (PaintBrush) second;
                DrawContentScope scope = (DrawContentScope) argument;
                scope.drawContent();
                DrawHelpers.drawPath(scope, path, brush, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            // Same as case 5, but the path comes from the outline object instead of being captured
            // directly.
            case 6: {
                PathOutline outline = (PathOutline) first;
                PaintBrush brush = (PaintBrush) second;
                DrawContentScope scope = (DrawContentScope) argument;
                scope.drawContent();
                DrawHelpers.drawPath(scope, outline.path, brush, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 7: {
                ResultHolder holder = (ResultHolder) first;
                ResultCallback callback = (ResultCallback) second;
                // The failure cause is ignored; the callback is always unregistered.
                ((CallbackList) holder.target).unregister(callback);
                return Unit.INSTANCE;
            }
            // Folds each visit result into a shared BooleanHolder and returns its negation. For
            // example, visits returning false, true, false leave the holder at false, true, true,
            // and the calls return true, false, false. Once any visit reports handled, every later
            // call returns false.
            case 8: {
                InputNode node = (InputNode) first;
                BooleanHolder changed = (BooleanHolder) second;
                NodeVisitor visitor = (NodeVisitor) argument;
                // The visit runs before the OR, so it is never skipped even after the holder is
                // already true.
                boolean handled = visitor.visitInput(node);
                changed.value = changed.value || handled;
                return !changed.value;
            }
            case 9: {
                TargetNode node = (TargetNode) first;
                BooleanHolder changed = (BooleanHolder) second;
                NodeVisitor visitor = (NodeVisitor) argument;
                boolean handled = visitor.visitTarget(node);
                changed.value = changed.value || handled;
                return !changed.value;
            }
            // Throws NullPointerException on a null owner before the source is observed.
            case 11: {
                SourceBinding binding = (SourceBinding) first;
                SourceObserver observer = (SourceObserver) second;
                OwnerScope owner = (OwnerScope) argument;
                Objects.requireNonNull(owner);
                binding.source.observe(owner, observer);
                return Unit.INSTANCE;
            }
            case 12: {
                ListenerRegistry registry = (ListenerRegistry) first;
                ObserverHandle handle = (ObserverHandle) second;
                registry.remove(handle);
                return Unit.INSTANCE;
            }
            // Cancels the pending frame callback by removing that runnable from the scheduler's
            // handler.
            case 13: {
                FrameScheduler scheduler = (FrameScheduler) first;
                FrameRunnable frameRunnable = (FrameRunnable) second;
                scheduler.handler.removeCallbacks(frameRunnable);
                return Unit.INSTANCE;
            }
            // Pairs each item with its offset provider. The provider is invoked only at placement
            // time, and an item without one is placed at packed offset 0L. A null pairing result
            // places nothing.
            case 14: {
                List list = (List) first;
                MeasuredItems measured = (MeasuredItems) second;
                LayoutPlacer placer = (LayoutPlacer) argument;
                ArrayList pairs = Helpers.pairWithOffsets(list, measured.items);
                if (pairs != null) {
                    int size = pairs.size();
                    for (int i = 0; i < size; i++) {
                        ValuePair pair = (ValuePair) pairs.get(i);
                        PlaceableItem placeable = (PlaceableItem) pair.first;
                        Function0 offsetTask = (Function0) pair.second;
                        LayoutPlacer.placeAt(placer, placeable, offsetTask != null ? ((PackedOffset) offsetTask.invoke()).value : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            // Always zeroes the enter and exit animations. A start node that is not a graph gets
            // no further changes.
            case 15: {
                NavNode startNode = (NavNode) first;
                NavigationController controller = ((NavigationHost) second).controller;
                NavOptionsSpec options = (NavOptionsSpec) argument;
                options.getClass();
                AnimSpec anim = options.anim;
                anim.enter = 0;
                anim.exit = 0;
                if (startNode instanceof NavNodeGraph) {
                    Iterator iterator = SequenceUtils.generate(startNode, new NodeLambda((byte) 24)).iterator();
                    NavNode ancestor;
                    NavNode currentNode;
                    // Pops up to the graph's start unless the current node's parent is among the start node's ancestors.
                    do {
                        if (!iterator.hasNext()) {
                            NavNodeGraph graph = controller.graph;
                            if (graph != null) {
                                // When no ancestor matches, the options pop inclusively up to the
                                // id of the last node in the sequence generated from the
                                // controller's graph.
                                options.popUpToId = ((NavNode) SequenceUtils.last(SequenceUtils.generate(graph, new NodeLambda((byte) 25)))).info.id;
                                options.popUpToInclusive = true;
                                break;
                            }
                            Check.fail("You must call setGraph() before calling getGraph()");
                            return null;
                        }
                        ancestor = (NavNode) iterator.next();
                        // The current node is read again on every step, so each ancestor is
                        // compared with the live value.
                        currentNode = controller.currentNode();
                    } while (!Intrinsics.areEqual(ancestor, currentNode != null ? currentNode.parent : null));
                }
                return Unit.INSTANCE;
            }
            // Navigates from the entry's destination. If the target equals that destination, the
            // same entry is returned unchanged. Otherwise a new entry is created with the target's
            // defaults applied to the entry's arguments. A null destination or a null navigation
            // result yields null.
            case 16: {
                NodeNavigator navigator = (NodeNavigator) first;
                NavigateOptions options = (NavigateOptions) second;
                StackEntry backStackEntry = (StackEntry) argument;
                backStackEntry.getClass();
                NavNode currentDest = backStackEntry.destination;
                if (currentDest != null) {
                    NavNode target = navigator.navigate(currentDest, backStackEntry.arguments(), options);
                    if (target != null) {
                        if (target.equals(currentDest)) {
                            return backStackEntry;
                        }
                        return navigator.navigatorState().createEntry(target, target.withDefaults(backStackEntry.arguments()));
                    }
                }
                return null;
            }
            // Cancels the captured task before delivering the result, so the sink receives it only
            // after cancellation has been requested.
            case 17: {
                CancelHandle handle = (CancellableTask) first;
                ResultSink sink = (ResultSink) second;
                ResultValue result = (ResultValue) argument;
                handle.cancel(null);
                sink.accept(result);
                return Unit.INSTANCE;
            }
            // Shifts the child only horizontally, by the node's offset rounded to pixels. rtlAware
            // chooses between the relative and the absolute placement helper.
            case 18: {
                OffsetNode node = (OffsetNode) first;
                PlaceableItem placeable = (PlaceableItem) second;
                LayoutPlacer placer = (LayoutPlacer) argument;
                boolean rtlAware = node.rtlAware;
                float offset = node.offset;
                if (rtlAware) {
                    LayoutPlacer.placeRelative(placer, placeable, placer.roundToPx(offset), placer.roundToPx(0.0F));
                } else {
                    LayoutPlacer.placeAbsolute(placer, placeable, placer.roundToPx(offset), placer.roundToPx(0.0F));
                }
                return Unit.INSTANCE;
            }
            // Like case 18, but both the x and y offsets come from the node.
            case 19: {
                XYOffsetNode node = (XYOffsetNode) first;
                PlaceableItem placeable = (PlaceableItem) second;
                LayoutPlacer placer = (LayoutPlacer) argument;
                boolean rtlAware = node.rtlAware;
                float x = node.x;
                if (rtlAware) {
                    LayoutPlacer.placeRelative(placer, placeable, placer.roundToPx(x), placer.roundToPx(node.y));
                } else {
                    LayoutPlacer.placeAbsolute(placer, placeable, placer.roundToPx(x), placer.roundToPx(node.y));
                }
                return Unit.INSTANCE;
            }
            // Same shape as case 11, binding a different source type to its observer under the
            // given owner.
            case 20: {
                StateBinding binding = (StateBinding) first;
                StateObserver observer = (StateObserver) second;
                OwnerScope owner = (OwnerScope) argument;
                Objects.requireNonNull(owner);
                binding.source.observe(owner, observer);
                return Unit.INSTANCE;
            }
            // The consumer always sees the value; the callback is optional and is skipped when
            // null.
            case 21: {
                ValueConsumer consumer = (ValueConsumer) first;
                ValueCallback callback = (ValueCallback) second;
                consumer.consume(argument);
                if (callback != null) {
                    callback.onValue(argument);
                }
                return Unit.INSTANCE;
            }
            // Under the controller's lock, attaches failure to cause as a suppressed exception
            // only when both are non-null and failure is not a CancellationException. The cause is
            // then recorded and the state set to ShutDown in every case. For example, cause = an
            // IOException and failure = a CancellationException records the cause without
            // suppression and still shuts down.
            case 22: {
                ShutdownController controller = (ShutdownController) first;
                Throwable cause = (Throwable) second;
                Throwable failure = (Throwable) argument;
                synchronized (controller.lock) {
                    if (cause != null && failure != null && !(failure instanceof CancellationException)) {
                        ExceptionUtils.addSuppressed(cause, failure);
                    }
                    controller.closeCause = cause;
                    StateFlowImpl shutdownState = controller.state;
                    shutdownState.getClass();
                    shutdownState.setValue(RunState.ShutDown);
                }
                return Unit.INSTANCE;
            }
            // Reverse scrolling gives sign -1. The fling velocity is projected onto the axis that
            // matches the orientation, multiplied by the sign, and dispatched to the node.
            case 23: {
                ScrollNode node = (ScrollNode) first;
                ScrollSettings settings = (ScrollSettings) second;
                FlingEvent fling = (FlingEvent) argument;
                boolean reverseScrolling = fling.reverse;
                float sign = reverseScrolling ? -1.0f : 1.0f;
                long velocity = fling.velocity;
                long reversed = Offset.times(settings.orientation == ScrollAxis.Horizontal ? Offset.onAxis(1, velocity) : Offset.onAxis(2, velocity), sign);
                node.dispatchVelocity(1, reversed);
                return Unit.INSTANCE;
            }
            // Same shape as cases 11 and 20, for an event binding and its observer.
            case 25: {
                EventBinding binding = (EventBinding) first;
                EventObserver observer = (EventObserver) second;
                OwnerScope owner = (OwnerScope) argument;
                Objects.requireNonNull(owner);
                binding.source.observe(owner, observer);
                return Unit.INSTANCE;
            }
            // Builds a cascade of style layers: base, then first (flag bit 1), second (bit 2) and
            // third (bit 4). Each present layer merges the next one, which may be null, into
            // itself. A missing layer lets the next stand alone. With flags 5 and base B, the
            // first layer is F and the third is T, so the result is
            // B.merge(F).merge(null).merge(T). The final layer goes into a StyleApplier with a
            // fresh BooleanHolder, and the built result is stored on the target.
            case 26: {
                ItemRange range = (ItemRange) first;
                StyleMask mask = ((StyleSelection) second).mask;
                StyleTarget target = (StyleTarget) argument;
                StyleSource source = (StyleSource) range.item;
                StyleLayers baseLayers = source.resolve();
                StyleLayer baseLayer;
                if (baseLayers != null) {
                    baseLayer = baseLayers.base;
                } else {
                    baseLayer = null;
                }
                StyleLayer firstLayer;
                StyleLayers firstLayers;
                // resolve() is called again for each enabled flag rather than reusing the base
                // lookup, so each layer comes from its own call.
                if ((mask.flags() & 1) != 0 && (firstLayers = source.resolve()) != null) {
                    firstLayer = firstLayers.first;
                } else {
                    firstLayer = null;
                }
                if (baseLayer != null) {
                    firstLayer = baseLayer.merge(firstLayer);
                }
                StyleLayer secondLayer;
                StyleLayers secondLayers;
                if ((mask.flags() & 2) != 0 && (secondLayers = source.resolve()) != null) {
                    secondLayer = secondLayers.second;
                } else {
                    secondLayer = null;
                }
                if (firstLayer != null) {
                    secondLayer = firstLayer.merge(secondLayer);
                }
                StyleLayer thirdLayer = null;
                if ((mask.flags() & 4) != 0) {
                    StyleLayers thirdLayers = source.resolve();
                    if (thirdLayers != null) {
                        thirdLayer = thirdLayers.third;
                    }
                }
                if (secondLayer != null) {
                    thirdLayer = secondLayer.merge(thirdLayer);
                }
                BooleanHolder applied = new BooleanHolder();
                target.result = target.builder.build(new StyleApplier(applied, range, thirdLayer));
                return Unit.INSTANCE;
            }
            // Builds a clip only when the state's key matches the key of the current layout's
            // input and the range clamps to the layout. Otherwise the draw scope is left
            // untouched.
            case 27: {
                HighlightState state = (HighlightState) first;
                ItemRange range = (ItemRange) second;
                LayerScope drawScope = (LayerScope) argument;
                SelectableKey key = state.key;
                StateHolder layoutState = state.layoutState;
                TextLayout keyLayout = (TextLayout) layoutState.getValue();
                PathWrapper path;
                TextLayout layout;
                ItemRange clamped;
                if (key.equals(keyLayout != null ? keyLayout.input.key : null) && (layout = (TextLayout) layoutState.getValue()) != null
                        && (clamped = HighlightState.clampRange(range, layout)) != null) {
                    int end = clamped.end;
                    int start = clamped.start;
                    path = layout.pathFor(start, end);
                    Bounds startBounds = layout.boundsAt(start);
                    // end is treated as exclusive, so the last covered character is end - 1.
                    int lastIndex = end - 1;
                    Bounds endBounds = layout.boundsAt(lastIndex);
                    // On a single line the path is shifted by the smaller left edge of the two
                    // ends. Across lines only the vertical shift applies, because x is 0.
                    float lineStart = layout.lineAt(start) == layout.lineAt(lastIndex) ? Math.min(endBounds.left, startBounds.left) : 0.0f;
                    float top = startBounds.top;
                    // Packs (lineStart, top) into one long and flips the sign of both halves.
                    long packedOffset = ((long) Float.floatToRawIntBits(lineStart) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL)
                            ^ 0x8000000080000000L;
                    Matrix matrix = path.matrix;
                    // Reuses the path's matrix when it has one and resets it first, so earlier
                    // translations do not accumulate.
                    if (matrix == null) {
                        path.matrix = new Matrix();
                    } else {
                        matrix.reset();
                    }
                    // Unpacking the XOR-flipped halves gives the negated values. For example,
                    // lineStart 12 and top 30 give a translation of (-12, -30), which moves the
                    // highlight's top-left corner to the origin.
                    int xBits = (int) (packedOffset >> 32);
                    int yBits = (int) (packedOffset & 0xFFFFFFFFL);
                    path.matrix.setTranslate(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits));
                    path.path.transform(path.matrix);
                } else {
                    path = null;
                }
                PathShape shape = null;
                if (path != null) {
                    shape = new PathShape(path);
                }
                if (shape != null) {
                    drawScope.setShape(shape);
                    // The change flag is OR-ed in only when clipping turns on, so later calls with
                    // clip already true do not mark it again.
                    if (!drawScope.clip) {
                        drawScope.changes |= 16384;
                        drawScope.clip = true;
                    }
                }
                return Unit.INSTANCE;
            }
            // Places the fixed pairs first, using their stored packed offsets directly. The lazy
            // pairs follow, and their providers are invoked only now. A null provider places its
            // item at 0L, and a null list is skipped.
            case 28: {
                ArrayList fixedPlaceables = (ArrayList) first;
                ArrayList lazyPlaceables = (ArrayList) second;
                LayoutPlacer placer = (LayoutPlacer) argument;
                if (fixedPlaceables != null) {
                    int size = fixedPlaceables.size();
                    for (int i = 0; i < size; i++) {
                        ValuePair pair = (ValuePair) fixedPlaceables.get(i);
                        LayoutPlacer.placeAt(placer, (PlaceableItem) pair.first, ((PackedOffset) pair.second).value);
                    }
                }
                if (lazyPlaceables != null) {
                    int size = lazyPlaceables.size();
                    for (int i = 0; i < size; i++) {
                        ValuePair pair = (ValuePair) lazyPlaceables.get(i);
                        PlaceableItem placeable = (PlaceableItem) pair.first;
                        Function0 offsetTask = (Function0) pair.second;
                        LayoutPlacer.placeAt(placer, placeable, offsetTask != null ? ((PackedOffset) offsetTask.invoke()).value : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            // The Long argument is only null-checked. The accumulated delta is handed to the
            // listener as a float.
            default: {
                DeltaAccumulator accumulator = (DeltaAccumulator) first;
                Function1 listener = (Function1) second;
                Long value = (Long) argument;
                value.getClass();
                float pending = accumulator.pending;
                // The accumulator is cleared before the listener runs, so anything the listener
                // adds to it during the call is kept for the next call.
                accumulator.pending = 0.0f;
                listener.invoke(pending);
                return Unit.INSTANCE;
            }
        }
    }
}
