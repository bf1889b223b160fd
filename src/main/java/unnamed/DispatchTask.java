package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

/**
 * One Task type whose behaviour is chosen by kind. target and argument are cast to the types that
 * kind expects, so a mismatched pair fails with ClassCastException in run(). Any kind outside 0 to
 * 17 falls through to the unique-work update block after the switch.
 */
public final class DispatchTask implements Task {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(BackStackState target, StackEntry item, boolean retainState) {
        // Selects kind 8 with the stack as target and the entry as argument.
        this((Object) target, item, (byte) 8);
    }

    public DispatchTask(TransformState transformer, ResultHolder holder, ValueConsumer consumer) {
        // Selects kind 16 with the holder as target and the consumer as argument.
        this(holder, consumer, (byte) 16);
    }

    @Override
    public final Object run() {
        Object targetObj = target;
        Object argumentObj = argument;
        switch (kind) {
            case 0: {
                DimensionTarget delegate = (DimensionTarget) targetObj;
                Dimension config = (Dimension) argumentObj;
                delegate.setDimension(config);
                return Unit.INSTANCE;
            }
            case 1:
                ((CallbackSlot) targetObj).callback = (Task) argumentObj;
                return Unit.INSTANCE;
            case 2: {
                OutlineOwner service = (OutlineOwner) targetObj;
                LayoutSource source = (LayoutSource) argumentObj;
                service.outline = service.shape.createOutline(source.node.currentSize(), source.getLayoutDirection(), source);
                return Unit.INSTANCE;
            }
            case 3: {
                ListenerRegistration owner = (ListenerRegistration) targetObj;
                TrackerListener listener = (TrackerListener) argumentObj;
                ReceiverTracker observer = owner.tracker;
                synchronized (observer.lock) {
                    // remove() returns false for a listener that is not registered. A repeated
                    // removal therefore cannot unregister the receiver twice, and the receiver is
                    // dropped only when the last listener leaves.
                    if (observer.listeners.remove(listener) && observer.listeners.isEmpty()) {
                        String tag = TrackerLogTag.TAG;
                        Logger.get().debug(tag, observer.getClass().getSimpleName().concat(": unregistering receiver"));
                        observer.appContext.unregisterReceiver(observer.receiver);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                TransformState composer = (TransformState) targetObj;
                TransformValue value = (TransformValue) argumentObj;
                // A null composer passes the value through unchanged. With no transforms, the
                // stored value is returned without building a scope.
                if (composer == null) {
                    return value;
                }
                ObjectList listeners = composer.transforms;
                if (listeners.isEmpty()) {
                    return composer.current;
                }
                TransformScope builder = new TransformScope(composer.current);
                int count = listeners.size();
                // Transforms run in list order, and each sees the previous one's result. The final
                // value is stored back as current.
                for (int i = 0; i < count; i++) {
                    ((StateListener) listeners.get(i)).apply(builder);
                }
                TransformValue result = builder.current;
                composer.current = result;
                return result;
            }
            case 5: {
                WorkController target0 = (WorkController) targetObj;
                UUID requestId = (UUID) argumentObj;
                TransactionDatabase queryExecutor = target0.workDatabase;
                queryExecutor.getClass();
                PairedTask callback = new PairedTask(target0, requestId, (byte) 4);
                MultiTask queryRunnable = new MultiTask(callback, (byte) 17);
                // The spec changes run in one transaction. Scheduling happens only after it
                // returns, so schedulers see the committed state.
                queryExecutor.runInTransaction(queryRunnable);
                SchedulerUtils.schedule(target0.configuration, target0.workDatabase, target0.schedulers);
                return Unit.INSTANCE;
            }
            case 6: {
                InspectorModel model = (InspectorModel) targetObj;
                Object id = argumentObj;
                CompositionController controller = model.controller;
                GroupTable chars = controller.slotTable;

                GroupReader iterator = chars.openReader();
                GroupPosition result;
                search:
                {
                    try {
                        int idx = 0;
                        while (idx < chars.groupCount) {
                            boolean match;
                            if (iterator.hasNode(idx)) {
                                Object slot = iterator.nodeAt(idx);
                                // Matching is by reference (==), never equals(). A NodeHolder
                                // matches when the node it wraps is the id.
                                Object unwrapped = (slot == id) ? slot : null;
                                if (unwrapped == null && slot instanceof NodeHolder) {
                                    unwrapped = ((NodeHolder) slot).node;
                                }
                                if (unwrapped == id) {
                                    match = true;
                                } else {
                                    match = false;
                                }
                            } else {
                                match = false;
                            }

                            if (match) {
                                // A match on the group's node gives a null slot. A match inside
                                // its slots gives the slot offset.
                                result = new GroupPosition(idx, null);
                                break search;
                            }

                            int groupStart = GroupLayout.slotStart(iterator.groups, idx);
                            int nextIdx = idx + 1;
                            int groupLimit;
                            if (nextIdx < iterator.groupCount) {
                                // Groups are stored five ints apiece. Offset 4 of the next group
                                // is where its slots begin, which is also where this group's slots
                                // end. The last group ends at slotCount.
                                groupLimit = iterator.groups[(nextIdx * 5) + 4];
                            } else {
                                groupLimit = iterator.slotCount;
                            }

                            int inner = 0;
                            while (inner < groupLimit - groupStart) {
                                Object value = iterator.slotAt(idx, inner);
                                boolean innerMatch;
                                if (value == id) {
                                    innerMatch = true;
                                } else {
                                    Object unwrapped = null;
                                    if (value instanceof NodeHolder) {
                                        unwrapped = ((NodeHolder) value).node;
                                    }
                                    innerMatch = (unwrapped == id);
                                }

                                if (innerMatch) {
                                    result = new GroupPosition(idx, inner);
                                    break search;
                                }
                                inner++;
                            }

                            idx = nextIdx;
                        }

                        result = null;
                    } finally {
                        // The reader is closed on every path, including the labelled break on a
                        // match.
                        iterator.close();
                    }
                }

                List filtered;
                if (result != null) {
                    int startIndex = result.group;
                    Integer endIndex = result.slot;
                    GroupReader iterator2 = chars.openReader();
                    List instances;
                    try {
                        instances = Empty.collectEntries(iterator2, startIndex, endIndex);
                    } finally {
                        iterator2.close();
                    }
                    // Entries reported by the controller as excluded are dropped. With no match,
                    // the result is the shared empty list.
                    filtered = ListOps.minusAll(instances, controller.excludedEntries());
                } else {
                    filtered = EmptyListHolder.EMPTY;
                }
                boolean removed = controller.complete;
                return new EntryResult(filtered, removed);
            }
            case 7:
                ((ObjectReference) targetObj).value = FlowLaunch.launch((ValueFlow) argumentObj, ScopeDefaults.DEFAULT);
                return Unit.INSTANCE;
            case 8: {
                BackStackState flow = (BackStackState) targetObj;
                StackEntry result = (StackEntry) argumentObj;
                synchronized (flow.lock) {
                    StateValue currentTasks = flow.backStack;
                    Iterable allTasks = (Iterable) currentTasks.getValue();
                    ArrayList kept = new ArrayList();
                    // keep the entries that come before the given one
                    for (Object entry : allTasks) {
                        Object candidate = entry;
                        if (Intrinsics.areEqual((StackEntry) candidate, result)) {
                            break;
                        }
                        kept.add(candidate);
                    }
                    currentTasks.setValue(kept);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                CounterHolder behavior = (CounterHolder) targetObj;
                CompletionTarget fragment = (CompletionTarget) argumentObj;
                AtomicCounter activity = (AtomicCounter) behavior.counter;
                // The target completes only when the counter reads exactly zero.
                if (activity.get() == 0) {
                    fragment.complete();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                HashedSet map = (HashedSet) targetObj;
                ElementVisitor closer = (ElementVisitor) argumentObj;
                long[] ctrl = map.metadata;
                Object[] keys = map.elements;
                int base = ctrl.length - 2;
                // walk the metadata groups and visit every occupied slot
                if (base >= 0) {
                    int idx = 0;
                    while (true) {
                        long entry = ctrl[idx];
                        // Each long packs eight one-byte slot markers. The group is skipped only
                        // when every byte has its top bit set and its lowest bit clear. Otherwise
                        // each byte is tested on its own.
                        if (((~entry << 7) & entry & -9187201950435737472L) != -9187201950435737472L) {
                            // This is 8 for every group except the one at base, which gives 7. For
                            // example, with ctrl.length 4, base is 2: groups 0 and 1 scan 8 slots
                            // and group 2 scans 7. The last long is never read.
                            int bits = 8 - (~(idx - base) >>> 31);
                            int slot = 0;
                            long current = entry;
                            while (slot < bits) {
                                long mask = current;
                                // A byte below 128 (top bit clear) marks an occupied slot. Its
                                // element sits at index idx * 8 + slot.
                                if ((mask & 255) < 128) {
                                    Object keyValue = keys[(idx << 3) + slot];
                                    closer.visit(keyValue);
                                }
                                current >>= 8;
                                slot++;
                            }
                            // Only the group at base has fewer than 8 bits, so this ends the walk
                            // after that group's bytes are visited.
                            if (bits != 8) {
                                break;
                            }
                        }
                        if (idx == base) {
                            break;
                        }
                        idx++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ScaleDensity metrics = (ScaleDensity) targetObj;
                long rawColor = MiscUtils.normalize(((StyleSource) argumentObj).fontSize());
                MiscUtils.requireValid(rawColor);
                float scalar = PackedUnit.value(rawColor);
                // Keeps only bits 32 to 39 of the packed size and replaces the value with 1.8
                // times the scalar. For example, 10 becomes 18.
                long colorBase = 0xff00000000L & rawColor;
                float adjusted = metrics.toDimension(MiscUtils.packLongFloat(colorBase, scalar * 1.8f));
                return new Dimension(adjusted);
            }
            // Kind 14 (the device-info dialog) moved to SettingsFragment.showDeviceInfo.
            case 15:
                synchronized (SharedNetworkCallback.lock) {
                    SharedNetworkCallback.requests.remove((StateMachineLambda) targetObj);
                    // The shared callback and its cached network state are cleared only when the
                    // last request is removed, all under the same lock.
                    if (SharedNetworkCallback.requests.isEmpty()) {
                        Logger.get().debug(NetworkRequestLogTag.TAG, "NetworkRequestConstraintController unregister shared callback");
                        ((ConnectivityManager) argumentObj).unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.activeNetwork = null;
                        SharedNetworkCallback.lastCapabilities = null;
                        SharedNetworkCallback.registered = false;
                    }
                }
                return Unit.INSTANCE;
            case 16: {
                ResultHolder context = (ResultHolder) targetObj;
                ValueConsumer location = (ValueConsumer) argumentObj;
                LoadResult channel = (LoadResult) context.result;
                if (channel instanceof LoadedResult) {
                    try {
                        location.accept(((LoadedResult) channel).value);
                    } catch (IllegalArgumentException ignored) {}
                }
                return Unit.INSTANCE;
            }
        }
        {
            WorkController target0 = (WorkController) targetObj;
            ScheduledRequest operation = (PeriodicRequest) argumentObj;
            Unit result = Unit.INSTANCE;
            WorkSpecStore workSpecDao = target0.workDatabase.workSpecDao();
            List uniqueWorkSpecIds = workSpecDao.findIdsAndStatesByName("WordOfTheDay");
            if (uniqueWorkSpecIds.size() > 1) {
                String message = "Can't apply UPDATE policy to the chains of work.";
                Errors.unsupported(message);
                return null;
            }

            IdAndState idAndState = (IdAndState) ListOps.firstOrNull(uniqueWorkSpecIds);
            if (idAndState == null) {
                List workRequests = AppUtils.singletonListOf(operation);
                WorkEnqueuer.enqueue(new WorkChain(target0, "WordOfTheDay", ExistingPolicy.KEEP, workRequests, 0));
                return result;
            }

            String id = idAndState.id;
            SpecRecord oldSpec = workSpecDao.findById(id);
            if (oldSpec == null) {
                String errorMessage = ExceptionsKt.concat("WorkSpec with ", id, ", that matches a name \"WordOfTheDay\", wasn't found");
                Check.error(errorMessage);
                return null;
            }

            if (!oldSpec.isPeriodic()) {
                String errorMessage = "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.";
                Errors.unsupported(errorMessage);
                return null;
            }

            boolean isActive;
            if (idAndState.state == WorkState.CANCELLED) {
                workSpecDao.deleteById(id);
                isActive = false;
            } else {
                isActive = true;
            }

            if (!isActive) {
                List workRequests = AppUtils.singletonListOf(operation);
                WorkEnqueuer.enqueue(new WorkChain(target0, "WordOfTheDay", ExistingPolicy.KEEP, workRequests, 0));
                return result;
            }

            // The new spec keeps the existing id, so the update replaces the stored spec instead
            // of adding another.
            SpecRecord newSpec = SpecRecord.copy(
                    operation.spec,
                    idAndState.id,
                    null,
                    null,
                    0,
                    0L,
                    0,
                    0,
                    0L,
                    0,
                    33554430
            );

            WorkProcessor processor = target0.processor;
            WorkDatabase workDatabase = target0.workDatabase;
            WorkConfig configuration = target0.configuration;
            List schedulers = target0.schedulers;
            LinkedHashSet tags = operation.tags;
            String workSpecId = newSpec.id;
            SpecRecord existingSpec = workDatabase.workSpecDao().findById(workSpecId);
            if (existingSpec == null) {
                String errorMessage = ExceptionsKt.concat("Worker with ", workSpecId, " doesn't exist");
                Check.fail(errorMessage);
                return null;
            }

            // A finished spec is left untouched and the call still returns Unit.
            if (!existingSpec.state.isFinished()) {
                boolean oldIsPeriodic = existingSpec.isPeriodic();
                boolean newIsPeriodic = newSpec.isPeriodic();
                if (oldIsPeriodic ^ newIsPeriodic) {
                    String oldType = existingSpec.isPeriodic() ? "Periodic" : "OneTime";
                    String newType = newSpec.isPeriodic() ? "Periodic" : "OneTime";
                    String errorMessage = "Can't update " + oldType + " Worker to " + newType + " Worker. Update operation must preserve worker's type.";
                    throw new UnsupportedOperationException(errorMessage);
                }

                boolean running;
                // The running check is done under the processor's lock. Schedulers cancel the id
                // only when no worker holds it.
                synchronized (processor.lock) {
                    running = processor.findWorker(workSpecId) != null;
                }
                if (!running) {
                    Iterator iterator = schedulers.iterator();
                    while (iterator.hasNext()) {
                        WorkScheduler scheduler = (WorkScheduler) iterator.next();
                        scheduler.cancel(workSpecId);
                    }
                }

                SpecUpdateTask updateTask = new SpecUpdateTask(
                        workDatabase,
                        workSpecId,
                        existingSpec,
                        newSpec,
                        schedulers,
                        tags,
                        running,
                        target0
                );
                MultiTask updateQuery = new MultiTask(updateTask, (byte)17);
                workDatabase.runInTransaction(updateQuery);
                // A running worker is not rescheduled here. Only a stopped one is handed back to
                // the schedulers after the transaction.
                if (!running) {
                    SchedulerUtils.schedule(configuration, workDatabase, schedulers);
                }
            }

            return result;
        }
    }
}
