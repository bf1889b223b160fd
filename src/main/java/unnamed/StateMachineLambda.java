package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;
import com.github.codeworkscreativehub.mlauncher.ui.iconpack.CustomIconSelectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

/**
 * One listener type for many callbacks: label picks the branch in resume, and first and second
 * hold the values that branch captured. The meaning of the resume argument also depends on label.
 */
public final class StateMachineLambda implements StateListener {
    public final Object first, second;
    public final byte label;
    public StateMachineLambda(Object first, Object second, byte label) {
        this.first = first;
        this.second = second;
        this.label = label;
    }
    /**
     * The first parameter only selects this overload and is never stored; label is fixed to 26.
     */
    public StateMachineLambda(HighlightState ignored, ItemRange first, StyleSelection second) {
        this.label = 26;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object resume(Object p1) {
        // Each case casts first, second and p1 to the types its label was built with, so a
        // mismatched label fails with ClassCastException.
        switch (label) {
            // Runs on completion or failure; the Throwable is ignored and the listener is always
            // removed.
            case 0: {
                ListenerRegistry registry = (ListenerRegistry) first;
                RegisteredListener listener = (RegisteredListener) second;
                Throwable p2 = (Throwable) p1;
                registry.remove(listener);
                return Unit.INSTANCE;
            }
            case 4: {
                RequestDispatcher dispatcher = (RequestDispatcher) first;
                PendingRequest pending = (PendingRequest) second;
                DisposeScope refreshResult = (DisposeScope) p1;
                Object object = null;
                RequestQueue queue = dispatcher.localQueue;
                // The dispatcher's own queue is used when present. Otherwise the request joins its
                // group and goes on the parent registry's current queue.
                if (queue != null) {
                    RequestQueue.enqueue(queue, pending.entry);
                } else {
                    ParentRegistry registry = dispatcher.parentRegistry;
                    if (registry == null) {
                        // Neither a local queue nor a parent registry: fails, and null is returned
                        // if that call comes back.
                        Check.fail("Unreachable");
                        return object;
                    }
                    RequestGroup group = pending.group;
                    group.getClass();
                    ChildRequest subscriber = new ChildRequest(group, null);
                    GroupRequest request = new GroupRequest(group, subscriber);
                    // The request is added to the group's members before it is queued.
                    group.members.add(request);
                    RequestQueue.enqueue(registry.current().queue, request);
                }
                // The disposer returned lets the caller undo this enqueue.
                object = new RequestDisposer(dispatcher, pending, (byte) 0);
                return object;
            }
            case 5: {
                PathWrapper path = (PathWrapper) first;
                PaintBrush brush = (PaintBrush) second;
                DrawContentScope drawWithCache = (DrawContentScope) p1;
                // The content is drawn first, so the path is painted over it.
                drawWithCache.drawContent();
                DrawHelpers.drawPath(drawWithCache, path, brush, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 6: {
                PathOutline outline = (PathOutline) first;
                PaintBrush brush2 = (PaintBrush) second;
                DrawContentScope drawWithCache2 = (DrawContentScope) p1;
                drawWithCache2.drawContent();
                DrawHelpers.drawPath(drawWithCache2, outline.path, brush2, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 7: {
                ResultHolder holder = (ResultHolder) first;
                ResultCallback resultReceiver = (ResultCallback) second;
                // The failure cause is ignored; the receiver is always unregistered.
                Throwable p2 = (Throwable) p1;
                ((CallbackList) holder.target).unregister(resultReceiver);
                return Unit.INSTANCE;
            }
            case 8: {
                InputNode node = (InputNode) first;
                BooleanHolder changed = (BooleanHolder) second;
                NodeVisitor backEvent = (NodeVisitor) p1;
                boolean handled = backEvent.visitInput(node);
                // The flag is sticky: once any node reports handled, it stays true.
                changed.value = changed.value || handled;
                // Returns true to keep visiting while nothing has handled the event, and false
                // once something has.
                return (changed.value ^ true);
            }
            case 9: {
                TargetNode node = (TargetNode) first;
                BooleanHolder changed = (BooleanHolder) second;
                NodeVisitor backEvent2 = (NodeVisitor) p1;
                boolean handled = backEvent2.visitTarget(node);
                changed.value = changed.value || handled;
                return (changed.value ^ true);
            }
            case 11: {
                SourceBinding binding = (SourceBinding) first;
                SourceObserver observer = (SourceObserver) second;
                OwnerScope owner = (OwnerScope) p1;
                Objects.requireNonNull(owner);
                binding.source.observe(owner, observer);
                return Unit.INSTANCE;
            }
            case 12: {
                ListenerRegistry registry = (ListenerRegistry) first;
                ObserverHandle handle = (ObserverHandle) second;
                Throwable p22 = (Throwable) p1;
                registry.remove(handle);
                return Unit.INSTANCE;
            }
            case 13: {
                FrameScheduler scheduler = (FrameScheduler) first;
                FrameRunnable runLoop2 = (FrameRunnable) second;
                Throwable p23 = (Throwable) p1;
                // On completion or cancellation the pending frame callback is dropped so it cannot
                // run again.
                scheduler.handler.removeCallbacks(runLoop2);
                return Unit.INSTANCE;
            }
            case 14: {
                List list = (List) first;
                MeasuredItems placeablesPlusDeltas2 = (MeasuredItems) second;
                LayoutPlacer placer = (LayoutPlacer) p1;
                ArrayList placeablesSorted = Helpers.pairWithOffsets(list, placeablesPlusDeltas2.items);
                if (placeablesSorted != null) {
                    int size = placeablesSorted.size();
                    for (int i = 0; i < size; i++) {
                        ValuePair weightedPiece = (ValuePair) placeablesSorted.get(i);
                        PlaceableItem placeable = (PlaceableItem) weightedPiece.first;
                        Task offsetTask = (Task) weightedPiece.second;
                        // A pair with no offset task is placed at offset 0.
                        LayoutPlacer.placeAt(placer, placeable, offsetTask != null ? ((PackedOffset) offsetTask.invoke()).value : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                NavNode startDestinationInflated2 = (NavNode) first;
                NavigationController navCtrlStateAndLiveData4 = ((NavigationHost) second).controller;
                NavOptionsSpec outDestArgs = (NavOptionsSpec) p1;
                outDestArgs.getClass();
                AnimSpec anim = outDestArgs.anim;
                // Enter and exit animations are disabled for this navigation.
                anim.enter = 0;
                anim.exit = 0;
                if (startDestinationInflated2 instanceof NavNodeGraph) {
                    int baseId = NavNode.BASE_ID;
                    Iterator iterator = SequenceUtils.generate(startDestinationInflated2, new NodeLambda((byte) 24)).iterator();
                    NavNode ancestor;
                    NavNode currentNode;
                    // Pops up to the graph's start unless the current node's parent is among the start node's ancestors.
                    do {
                        if (!iterator.hasNext()) {
                            int rootId = NavNodeGraph.ROOT_ID;
                            NavNodeGraph navDestInflated = navCtrlStateAndLiveData4.graph;
                            if (navDestInflated != null) {
                                // Pops up to the last node generated from the graph. Inclusive
                                // means that node is removed as well.
                                outDestArgs.popUpToId = ((NavNode) SequenceUtils.last(SequenceUtils.generate(navDestInflated, new NodeLambda((byte) 25)))).info.id;
                                outDestArgs.popUpToInclusive = true;
                                break;
                            }
                            // Without a graph, navigation cannot pick a pop target and fails here.
                            Check.fail("You must call setGraph() before calling getGraph()");
                            return null;
                        }
                        ancestor = (NavNode) iterator.next();
                        currentNode = navCtrlStateAndLiveData4.currentNode();
                    } while (!Intrinsics.areEqual(ancestor, currentNode != null ? currentNode.parent : null));
                }
                return Unit.INSTANCE;
            }
            case 16: {
                NodeNavigator navigator = (NodeNavigator) first;
                NavigateOptions entry = (NavigateOptions) second;
                StackEntry backStackEntry = (StackEntry) p1;
                backStackEntry.getClass();
                NavNode currentDest = backStackEntry.destination;
                if (currentDest == null) {
                    currentDest = null;
                }
                if (currentDest != null) {
                    // Null when the node has no destination or the navigator declines.
                    NavNode target = navigator.navigate(currentDest, backStackEntry.arguments(), entry);
                    if (target != null) {
                        // Landing on the same destination reuses the existing entry. Otherwise a
                        // new entry is made with the target's defaults merged into the arguments.
                        if (target.equals(currentDest)) {
                            return backStackEntry;
                        }
                        return navigator.navigatorState().createEntry(target, target.withDefaults(backStackEntry.arguments()));
                    }
                }
                return null;
            }
            case 17: {
                CancelHandle handle = (CancellableTask) first;
                ResultSink sink = (ResultSink) second;
                ResultValue result5 = (ResultValue) p1;
                // The handle is cancelled before the result is delivered.
                handle.cancel(null);
                sink.accept(result5);
                return Unit.INSTANCE;
            }
            case 18: {
                OffsetNode node = (OffsetNode) first;
                PlaceableItem item4 = (PlaceableItem) second;
                LayoutPlacer placer = (LayoutPlacer) p1;
                boolean rtlAware = node.rtlAware;
                float topLeft = node.offset;
                if (rtlAware) {
                    // placeRelative mirrors x in right-to-left layouts; placeAbsolute never does.
                    // y is always 0 here.
                    LayoutPlacer.placeRelative(placer, item4, placer.roundToPx(topLeft), placer.roundToPx(0.0F));
                } else {
                    LayoutPlacer.placeAbsolute(placer, item4, placer.roundToPx(topLeft), placer.roundToPx(0.0F));
                }
                return Unit.INSTANCE;
            }
            case 19: {
                XYOffsetNode node = (XYOffsetNode) first;
                PlaceableItem item5 = (PlaceableItem) second;
                LayoutPlacer placer2 = (LayoutPlacer) p1;
                boolean rtlAware = node.rtlAware;
                float topLeft2 = node.x;
                if (rtlAware) {
                    // Both axes are rounded to whole pixels; only x is mirrored in right-to-left
                    // layouts.
                    LayoutPlacer.placeRelative(placer2, item5, placer2.roundToPx(topLeft2), placer2.roundToPx(node.y));
                } else {
                    LayoutPlacer.placeAbsolute(placer2, item5, placer2.roundToPx(topLeft2), placer2.roundToPx(node.y));
                }
                return Unit.INSTANCE;
            }
            case 20: {
                StateBinding res2 = (StateBinding) first;
                StateObserver observer2 = (StateObserver) second;
                OwnerScope owner2 = (OwnerScope) p1;
                Objects.requireNonNull(owner2);
                res2.source.observe(owner2, observer2);
                return Unit.INSTANCE;
            }
            case 21: {
                ValueConsumer disposable3 = (ValueConsumer) first;
                ValueCallback resultReceiver3 = (ValueCallback) second;
                Object value4 = p1;
                // The value is always consumed; the callback is optional.
                disposable3.consume(value4);
                if (resultReceiver3 != null) {
                    resultReceiver3.onValue(value4);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                ShutdownController callback2 = (ShutdownController) first;
                Throwable baseException3 = (Throwable) second;
                Throwable frameworkException = (Throwable) p1;
                // Recording the cause and the state change under the lock keeps them consistent
                // for readers holding the same lock.
                synchronized (callback2.lock) {
                    // The second failure is kept as suppressed only when both exist and it is not
                    // a cancellation.
                    if (baseException3 != null && frameworkException != null && !(frameworkException instanceof CancellationException)) {
                        ExceptionUtils.addSuppressed(baseException3, frameworkException);
                    }
                    callback2.closeCause = baseException3;
                    StateFlowImpl shutdownState = callback2.state;
                    RunState shutDown = RunState.ShutDown;
                    shutdownState.getClass();
                    shutdownState.setValue(shutDown);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                ScrollNode node2 = (ScrollNode) first;
                ScrollSettings state3 = (ScrollSettings) second;
                FlingEvent res = (FlingEvent) p1;
                boolean reverseScrolling = res.reverse;
                // The velocity keeps only the component along the scroll orientation and is
                // negated when reverse is set. For example, reverse with velocity 300 along the
                // axis gives -300.
                float sign = reverseScrolling ? -1.0f : 1.0f;
                long velocity = res.velocity;
                long reversed = Offset.times(state3.orientation == ScrollAxis.Horizontal ? Offset.onAxis(1, velocity) : Offset.onAxis(2, velocity), sign);
                node2.dispatchVelocity(1, reversed);
                return Unit.INSTANCE;
            }
            case 25: {
                EventBinding eventSubscriber2 = (EventBinding) first;
                EventObserver r1 = (EventObserver) second;
                OwnerScope eventData = (OwnerScope) p1;
                Objects.requireNonNull(eventData);
                eventSubscriber2.source.observe(eventData, r1);
                return Unit.INSTANCE;
            }
            case 26: {
                ItemRange notifier3 = (ItemRange) first;
                StyleMask spec3 = ((StyleSelection) second).mask;
                StyleTarget def = (StyleTarget) p1;
                // Layers build up in order: base, then first if flag bit 1 is set, second if bit
                // 2, third if bit 4. At each step the layers so far merge the next one, which may
                // be null. If nothing has built up yet, the next layer stands alone.
                StyleSource source = (StyleSource) notifier3.item;
                StyleLayers r4 = source.resolve();
                StyleLayer component1Insets;
                if (r4 != null) {
                    component1Insets = r4.base;
                } else {
                    component1Insets = null;
                }
                StyleLayer component2Insets;
                StyleLayers r5;
                if ((spec3.flags() & 1) != 0 && (r5 = source.resolve()) != null) {
                    component2Insets = r5.first;
                } else {
                    component2Insets = null;
                }
                if (component1Insets != null) {
                    component2Insets = component1Insets.merge(component2Insets);
                }
                StyleLayer component3Insets;
                StyleLayers r6;
                if ((spec3.flags() & 2) != 0 && (r6 = source.resolve()) != null) {
                    component3Insets = r6.second;
                } else {
                    component3Insets = null;
                }
                if (component2Insets != null) {
                    component3Insets = component2Insets.merge(component3Insets);
                }
                StyleLayer conversion4 = null;
                if ((spec3.flags() & 4) != 0) {
                    StyleLayers r7 = source.resolve();
                    if (r7 != null) {
                        conversion4 = r7.third;
                    }
                }
                if (component3Insets != null) {
                    conversion4 = component3Insets.merge(conversion4);
                }
                BooleanHolder applied = new BooleanHolder();
                def.result = def.builder.build(new StyleApplier(applied, notifier3, conversion4));
                return Unit.INSTANCE;
            }
            case 27: {
                HighlightState data = (HighlightState) first;
                ItemRange range = (ItemRange) second;
                LayerScope drawScope = (LayerScope) p1;
                SelectableKey key = data.key;
                StateHolder layoutState = data.layoutState;
                TextLayout key3 = (TextLayout) layoutState.getValue();
                PathWrapper path;
                TextLayout column4;
                ItemRange end;
                // A path is built only when the current layout belongs to this key and the range
                // clamps to it; otherwise no clip shape is set.
                if (key.equals(key3 != null ? key3.input.key : null) && (column4 = (TextLayout) layoutState.getValue()) != null
                        && (end = HighlightState.clampRange(range, column4)) != null) {
                    int range2 = end.end;
                    int startInclusive2 = end.start;
                    path = column4.pathFor(startInclusive2, range2);
                    Bounds bounds2 = column4.boundsAt(startInclusive2);
                    int lastIndex = range2 - 1;
                    Bounds bounds3 = column4.boundsAt(lastIndex);
                    // On a single line the path starts at the leftmost edge of the first and last
                    // characters. Across lines it starts at 0.
                    float lineStart = column4.lineAt(startInclusive2) == column4.lineAt(lastIndex) ? Math.min(bounds3.left, bounds2.left) : 0.0f;
                    float top = bounds2.top;
                    // Packs (lineStart, top) into one long and flips the sign of both halves.
                    long packedBounds1 = ((long) Float.floatToRawIntBits(lineStart) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL)
                            ^ 0x8000000080000000L;
                    Matrix matrix = path.matrix;
                    // One matrix per path is reused, reset before each use.
                    if (matrix == null) {
                        path.matrix = new Matrix();
                    } else {
                        matrix.reset();
                    }
                    Matrix matrix5 = path.matrix;
                    // Unpacks the negated values, so the path is shifted to the origin. For
                    // example, lineStart 12.5 and top 40 give a translate of (-12.5, -40).
                    int i3 = (int) (packedBounds1 >> 32);
                    int i4 = (int) (packedBounds1 & 4294967295L);
                    matrix5.setTranslate(Float.intBitsToFloat(i3), Float.intBitsToFloat(i4));
                    Path value7 = path.path;
                    Matrix matrix8 = path.matrix;
                    value7.transform(matrix8);
                } else {
                    path = null;
                }
                PathShape shape = null;
                if (path != null) {
                    shape = new PathShape(path);
                }
                if (shape != null) {
                    drawScope.setShape(shape);
                    // The change bit is recorded only when clipping is first turned on.
                    if (!drawScope.clip) {
                        drawScope.changes |= 16384;
                        drawScope.clip = true;
                    }
                }
                return Unit.INSTANCE;
            }
            case 28: {
                ArrayList compiledPlaceables = (ArrayList) first;
                ArrayList centers = (ArrayList) second;
                LayoutPlacer placer = (LayoutPlacer) p1;
                // Placeables with fixed offsets go first, then those with lazily computed offsets.
                // A null list is skipped.
                if (compiledPlaceables != null) {
                    int size2 = compiledPlaceables.size();
                    for (int i5 = 0; i5 < size2; i5++) {
                        ValuePair entry3 = (ValuePair) compiledPlaceables.get(i5);
                        LayoutPlacer.placeAt(placer, (PlaceableItem) entry3.first, ((PackedOffset) entry3.second).value);
                    }
                }
                if (centers != null) {
                    int size3 = centers.size();
                    for (int i6 = 0; i6 < size3; i6++) {
                        ValuePair entry4 = (ValuePair) centers.get(i6);
                        PlaceableItem placeable2 = (PlaceableItem) entry4.first;
                        Task offsetTask2 = (Task) entry4.second;
                        // A missing offset task places the item at 0.
                        LayoutPlacer.placeAt(placer, placeable2, offsetTask2 != null ? ((PackedOffset) offsetTask2.invoke()).value : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                DeltaAccumulator streamingAggregator = (DeltaAccumulator) first;
                StateListener listener3 = (StateListener) second;
                Long result2 = (Long) p1;
                // Throws on a null Long; the value itself is unused.
                result2.getClass();
                float approximateError = streamingAggregator.pending;
                // Pending is cleared before it is reported so the same amount is not sent twice.
                streamingAggregator.pending = 0.0f;
                listener3.resume(approximateError);
                return Unit.INSTANCE;
            }
        }
    }
}
