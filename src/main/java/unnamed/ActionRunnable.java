/*
 * Runs one deferred UI action chosen by the kind byte, casting the stored target to the type that
 * kind expects, so one Runnable class can be posted for many unrelated jobs. Most branches forward
 * to a single method on the target. The larger ones run the semantics and content-capture change
 * checks inside trace sections, advance every running spring animation by one frame and post the
 * handler's frame runnable again while any remain, or load emoji font metadata and report the
 * result to a callback under a lock. A kind value with no case makes run() do nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.ClockFaceView;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import kotlin.Unit;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). Each value expects target to be one specific type.
     */
    public final byte kind;

    public final Object target;

    public ActionRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        // A kind paired with a target of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0:
                ((PendingAction) target).perform();
                break;
            case 1:
                ((DeferredRefresh) target).apply();
                break;
            case 2:
                ((Task) target).execute();
                break;
            case 3:
                SemanticsHost semanticsHost = (SemanticsHost) target;
                // Layout is brought up to date before the semantics check, so the check runs
                // against a freshly measured tree. Each step has its own trace section, closed in
                // finally.
                Trace.beginSection("measureAndLayout");
                try {
                    semanticsHost.layoutOwner.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    semanticsHost.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps return. If either one throws, the flag stays set.
                semanticsHost.semanticsCheckPending = false;
                break;
            case 4:
                ContentCaptureTracker captureTracker = (ContentCaptureTracker) target;
                // When capture is disabled the branch returns at once, opening no trace section
                // and leaving changeCheckPending untouched.
                if (captureTracker.isEnabled()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        ComposeHostView hostView = captureTracker.view;
                        hostView.measureAndLayout(true);
                        PackedIntSet trackedIds = captureTracker.trackedIds;
                        int[] elements = trackedIds.elements;
                        long[] metadata = trackedIds.metadata;
                        // Each metadata long covers a group of eight slots, and lastGroup is
                        // metadata.length - 2. A three-long array gives groups 0 and 1; an array
                        // shorter than two skips the walk.
                        int lastGroup = metadata.length - 2;
                        // Walk the packed set group by group and report ids that no longer have a node
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // A group for which the masked result equals the mask is skipped
                                // without reading any of its slots.
                                if (((((~word) << 7) & word) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                    // A group before the last gets 8 slots and the last group gets
                                    // 7. With lastGroup 2, group 1 gives 1 - 2 = -1, ~(-1) = 0 and
                                    // 8 - 0 = 8; group 2 gives ~0 = -1, whose top bit is 1, so 8 -
                                    // 1 = 7.
                                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte under 128 marks the slot as holding an
                                        // element. Shifting word by 8 after each slot brings the
                                        // next slot's byte into the low position.
                                        if ((word & 0xffL) < 128) {
                                            // The index is group * 8 + slot, so group 1, slot 3
                                            // reads elements[11].
                                            int index = (group << 3) + slot;
                                            // An id with no entry in currentNodes() gets a
                                            // VIEW_DISAPPEAR event stamped with the tracker's
                                            // timestamp. Each such event also offers Unit on
                                            // changeSignal.
                                            if (!captureTracker.currentNodes().containsKey(elements[index])) {
                                                captureTracker.pendingEvents.add(new ContentCaptureEvent(elements[index], captureTracker.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                captureTracker.changeSignal.offer(Unit.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group has fewer than eight slots, so this ends
                                    // the walk there, as the group == lastGroup check below also
                                    // would.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                } else {
                                    group++;
                                }
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Runs after the disappear pass and compares the current semantics
                            // root against previousRoot.
                            captureTracker.sendAppearEvents(hostView.getSemanticsOwner().getRootNode(), captureTracker.previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // Node changes, the snapshot update and clearing the pending flag run only
                        // after both event passes. If anything throws, these are skipped, but the
                        // changeChecker section is still closed.
                        captureTracker.processNodeChanges(captureTracker.currentNodes());
                        captureTracker.updateSnapshot();
                        captureTracker.changeCheckPending = false;
                    } finally {
                        Trace.endSection();
                    }
                    break;
                } else {
                    return;
                }
            case 5:
                ((RefreshTrigger) target).trigger();
                break;
            case 6:
                ((RefreshTrigger) target).trigger();
                break;
            case 7:
                // The handler comes from the target's callbackHolder, not from the target itself.
                FrameAnimationHandler handler = (FrameAnimationHandler) ((FrameAnimationHandler) target).callbackHolder.value;
                // frameTime becomes each animator's lastFrameTime. now is read separately and is
                // used only against the start delays.
                long frameTime = SystemClock.uptimeMillis();
                long now = SystemClock.uptimeMillis();
                ArrayList animations = handler.animations;
                // Advance every running spring animation by one frame
                for (int index = 0; index < animations.size(); index++) {
                    SpringAnimator animator = (SpringAnimator) animations.get(index);
                    // Null slots are finished animators that the compaction pass below removes.
                    if (animator != null) {
                        AnimationDelayMap startDelays = handler.startDelays;
                        Long startTime = (Long) startDelays.get(animator);
                        // An animator with a recorded start time is skipped until that time is
                        // strictly before now. Its entry is then removed, and it steps in this
                        // same frame.
                        if (startTime != null) {
                            if (startTime.longValue() < now) {
                                startDelays.remove(animator);
                            } else {
                                continue;
                            }
                        }
                        long lastFrameTime = animator.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame. Only the time is recorded
                        // and the current value applied; the spring is not advanced.
                        if (lastFrameTime == 0) {
                            animator.lastFrameTime = frameTime;
                            animator.applyValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            FrameAnimationHandler instance = FrameAnimationHandler.getInstance();
                            float durationScale = instance.durationScale;
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // gives 32. A scale of 0 gives Integer.MAX_VALUE, so the spring takes
                            // one very large step.
                            long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / durationScale);
                            float value = animator.value;
                            float velocity = animator.velocity;
                            boolean skipToEnd = animator.skipToEnd;
                            // Float.MAX_VALUE in pendingFinalPosition means no target is pending.
                            // Any other value is consumed below and reset to that sentinel.
                            float pendingPosition = animator.pendingFinalPosition;
                            boolean finished = true;
                            // Skipping to the end first applies any pending target, then jumps to
                            // the final position with zero velocity. finished stays true, so the
                            // animation ends this frame.
                            if (skipToEnd) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0f;
                                animator.skipToEnd = false;
                            } else {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // With a pending target the step is split into two halves, the
                                    // first against the old final position and the second against
                                    // the new one. Integer halving of 33 gives 16 and 16, dropping
                                    // 1 ms.
                                    SpringState halfState = animator.spring.advance(value, velocity, deltaTime / 2);
                                    SpringModel spring = animator.spring;
                                    spring.finalPosition = animator.pendingFinalPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                    SpringState state = spring.advance(halfState.value, halfState.velocity, deltaTime / 2);
                                    value = state.value;
                                    animator.value = value;
                                    velocity = state.velocity;
                                    animator.velocity = velocity;
                                } else {
                                    SpringState state = animator.spring.advance(value, velocity, deltaTime);
                                    value = state.value;
                                    animator.value = value;
                                    velocity = state.velocity;
                                    animator.velocity = velocity;
                                }
                                // Clamps the stepped value into the finite float range before the
                                // settle test.
                                float max = Math.max(value, -Float.MAX_VALUE);
                                animator.value = max;
                                animator.value = Math.min(max, Float.MAX_VALUE);
                                float clampedValue = animator.value;
                                SpringModel spring = animator.spring;
                                // Settling needs both a speed under velocityThreshold and a
                                // distance from finalPosition under valueThreshold; the value then
                                // snaps exactly to finalPosition. If either test fails, the
                                // animation keeps running.
                                if (Math.abs(velocity) < spring.velocityThreshold && Math.abs(clampedValue - ((float) spring.finalPosition)) < spring.valueThreshold) {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0f;
                                } else {
                                    finished = false;
                                }
                            }
                            animator.value = Math.min(animator.value, Float.MAX_VALUE);
                            animator.value = Math.max(animator.value, -Float.MAX_VALUE);
                            animator.applyValue(animator.value);
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                FrameAnimationHandler shared = FrameAnimationHandler.getInstance();
                                shared.startDelays.remove(animator);
                                ArrayList sharedAnimations = shared.animations;
                                int indexOf = sharedAnimations.indexOf(animator);
                                // The slot is set to null rather than removed, so list positions
                                // do not shift mid-loop. listDirty makes the pass after the loop
                                // remove it.
                                if (indexOf >= 0) {
                                    sharedAnimations.set(indexOf, null);
                                    shared.listDirty = true;
                                }
                                // Resetting lastFrameTime to 0 sends a restarted animator through
                                // the first-frame path.
                                animator.lastFrameTime = 0L;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        ErrorHelper.fail();
                                        return;
                                    }
                                }
                                // Walks backwards so each removal shifts only entries that have
                                // already been checked.
                                for (int i = endListeners.size() - 1; i >= 0; i--) {
                                    if (endListeners.get(i) == null) {
                                        endListeners.remove(i);
                                    }
                                }
                            }
                        }
                    }
                }
                if (handler.listDirty) {
                    // Removes the nulled slots from the end backwards, for the same reason as the
                    // listener pruning.
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        if (animations.get(i) == null) {
                            animations.remove(i);
                        }
                    }
                    // When no animations are left, on API 33 and up, the duration-scale listener
                    // is unregistered and its holder cleared.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ValueHolder scaleHolder = handler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.value);
                        scaleHolder.value = null;
                    }
                    handler.listDirty = false;
                }
                // An empty list ends the frame loop. Otherwise the handler's frameRunnable is
                // posted for the next Choreographer frame.
                if (animations.size() <= 0) {
                    return;
                }
                ValueHolder choreographerHolder = handler.choreographerHolder;
                ActionRunnable frameRunnable = handler.frameRunnable;
                ((Choreographer) choreographerHolder.value).postFrameCallback(new FrameCallbackWrapper(frameRunnable));
                break;
            case 8:
                UiUpdates.apply(((UpdateRequest) target).payload);
                break;
            case 10:
                DialogController dialogController = ((DialogHostFragment) target).dialogController;
                BaseDialog dialog = dialogController.dialog;
                // The dialog is created lazily and stored on the controller, so later runs present
                // the same instance.
                if (dialog == null) {
                    dialog = new DefaultDialog();
                    dialogController.dialog = dialog;
                }
                dialog.present();
                break;
            case 11:
                ((CarouselLayoutManager) target).t0();
                return;
            case 12:
                ((ToggleController) target).setActive(true);
                break;
            case 13:
                RunnableSlot runnableSlot = (RunnableSlot) target;
                Runnable runnable = runnableSlot.pending;
                // The slot is cleared only after the runnable returns. If it throws, the runnable
                // stays in the slot.
                if (runnable != null) {
                    runnable.run();
                    runnableSlot.pending = null;
                }
                return;
            case 14:
                Ticker.tick((Ticker) target);
                break;
            case 15:
                DropdownIconHandler dropdownHandler = (DropdownIconHandler) target;
                // Mirrors the popup's current visibility into both the checked state and
                // popupShown.
                boolean isPopupShowing = dropdownHandler.autoComplete.isPopupShowing();
                dropdownHandler.setChecked(isPopupShowing);
                dropdownHandler.popupShown = isPopupShowing;
                break;
            case 16:
                FontMetadataLoader loader = (FontMetadataLoader) target;
                synchronized (loader.lock) {
                    // A loader whose callback is already gone skips the load entirely. The check
                    // is made under the lock.
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Load the emoji font and build its metadata, reporting the outcome to the callback
                try {
                    FontFileInfo fontInfo = loader.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code is thrown here and reaches onFailed through the
                    // outer catch.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata emojiMetadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        // Trace sections nest: buildTypeface wraps createFromFontInfo and then
                        // MetadataRepo.create. Each catch closes its own section before
                        // rethrowing, so a failure at any depth leaves none open.
                        Trace.beginSection(FontFiles.truncateLabel("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceSupport.impl.createFromFontInfo(loader.context, new FontFileInfo[]{fontInfo}, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.context, fontInfo.uri);
                        // A file that cannot be mapped or a typeface that cannot be built fails
                        // the whole load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            emojiMetadata = new EmojiMetadata(typeface, FontFiles.readMetadata(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th2) {
                        Trace.endSection();
                        throw th2;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, so one cleared during the load
                    // receives no result.
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(emojiMetadata);
                        }
                    }
                    // cleanUp runs after the success report and after the failure report.
                    loader.cleanUp();
                    return;
                } catch (Throwable th3) {
                    synchronized (loader.lock) {
                        MetadataLoaderCallback failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(th3);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 17:
                StatefulFragment statefulFragment = (StatefulFragment) target;
                statefulFragment.stateHost.controller.restoreSavedState(statefulFragment.savedState);
                // Clearing savedState after the restore means a repeat run passes null to
                // restoreSavedState.
                statefulFragment.savedState = null;
                return;
            case 18:
                Completion completion = (Completion) target;
                if (completion != null) {
                    completion.complete(null);
                }
                return;
            case 19:
                ((MaterialButton) target).r();
                return;
            case 20:
                Controller controller = ((ControllerFragment) target).controller;
                if (controller instanceof RefreshableController) {
                    ((RefreshableController) controller).refresh();
                }
                return;
            case 24:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) target;
                LifecycleDispatcher registry = lifecycleTracker.registry;
                // ON_PAUSE is sent when resumedCount is 0. ON_STOP also needs startedCount 0 and a
                // pause already sent, by this run or an earlier one. With resumedCount 0 and
                // startedCount 1, only ON_PAUSE is dispatched.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.dispatch(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.dispatch(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                }
                return;
            case 25:
                ((ClockFaceView) target).p();
                return;
            case 26:
                DeferredRunner.runPending((DeferredRunner) target);
                return;
            case 27:
                SheetSettleTask settleTask = (SheetSettleTask) target;
                // posted is cleared first, so it reads false whichever path follows.
                settleTask.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.r(settleTask.targetState);
                        return;
                    }
                    return;
                }
                // While the drag helper is still settling, settle is called again with the same
                // target state.
                settleTask.settle(settleTask.targetState);
                return;
            case 28:
                ((TextInputLayout) target).r.requestLayout();
                return;
        }
    }
}
