/*
 * Runs one of many small actions chosen by a byte kind, each reading target and argument as the
 * objects it needs and returning Unit or a computed value. The actions cover UI state updates,
 * listener and network-callback teardown under locks, slot-table searches, back-stack truncation,
 * hash-set traversal, text size conversion, and running a work task in a transaction before
 * rescheduling. Kinds with no case run the unique-work update for the name "WordOfTheDay", which
 * enqueues, replaces or updates a periodic request through the work database, processor and
 * schedulers. No state is kept between calls beyond what each action writes into its target, its
 * argument or shared static fields.
 */
package unnamed;

import android.net.ConnectivityManager;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function0 type whose behaviour is chosen by kind. target and argument are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException in invoke(). Any kind
 * without a case below falls through to the unique-work update block after the switch.
 */
public final class DispatchTask implements Function0<Object> {
    /**
     * Selects the case in invoke(); kinds 11, 12 and 14 and any value outside the cases reach the
     * default update block.
     */
    public final byte kind;
    /**
     * Target and argument are fixed at construction, so invoke() may run many times against the
     * same pair; kind 4, for instance, advances its state on each call.
     */
    public final Object target;
    public final Object argument;

    /**
     * Main constructor; the typed constructors below forward here with a fixed kind.
     */
    public DispatchTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds a kind 8 task that truncates the back stack of target just before item.
     */
    public DispatchTask(BackStackState target, StackEntry item, boolean retainState) {
        this(target, item, (byte) 8);
    }

    /**
     * Builds a kind 16 task that hands the loaded value in holder to consumer.
     */
    public DispatchTask(TransformState transformer, ResultHolder holder, ValueConsumer consumer) {
        this(holder, consumer, (byte) 16);
    }

    @Override
    public final Object invoke() {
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
                ((CallbackSlot) targetObj).callback = (Function0) argumentObj;
                return Unit.INSTANCE;
            case 2: {
                OutlineOwner service = (OutlineOwner) targetObj;
                LayoutSource source = (LayoutSource) argumentObj;
                // Recomputes the outline from the node's current size and layout direction on each
                // call, overwriting the cached outline.
                service.outline = service.shape.createOutline(source.node.currentSize(), source.getLayoutDirection(), source);
                return Unit.INSTANCE;
            }
            case 3: {
                ListenerRegistration registration = (ListenerRegistration) targetObj;
                TrackerListener listener = (TrackerListener) argumentObj;
                ReceiverTracker tracker = registration.tracker;
                synchronized (tracker.lock) {
                    // Unregisters only when this call actually removed the listener and left none,
                    // so removing the same listener again does not unregister the receiver a
                    // second time.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        Logger.get().debug(TrackerLogTag.TAG, tracker.getClass().getSimpleName().concat(": unregistering receiver"));
                        tracker.appContext.unregisterReceiver(tracker.receiver);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                TransformState state = (TransformState) targetObj;
                TransformValue value = (TransformValue) argumentObj;
                // A null state passes the value through unchanged. With no transforms, the stored
                // value is returned without building a scope.
                if (state == null) {
                    return value;
                }
                ObjectList transforms = state.transforms;
                if (transforms.isEmpty()) {
                    return state.current;
                }
                TransformScope scope = new TransformScope(state.current);
                int count = transforms.size();
                // Transforms run in list order on one scope, each seeing the changes made by the
                // ones before it; the result is saved as current, so a second call applies the
                // whole list again on top of it.
                for (int i = 0; i < count; i++) {
                    ((Function1) transforms.get(i)).invoke(scope);
                }
                TransformValue result = scope.current;
                state.current = result;
                return result;
            }
            case 5: {
                WorkController controller = (WorkController) targetObj;
                UUID requestId = (UUID) argumentObj;
                TransactionDatabase database = controller.workDatabase;
                // getClass() throws NullPointerException when the database is null, before any
                // task is built.
                database.getClass();
                PairedTask task = new PairedTask(controller, requestId, (byte) 4);
                MultiTask runTask = new MultiTask(task, (byte) 17);
                // The paired task runs inside one database transaction; scheduling happens only
                // after the transaction call returns.
                database.runInTransaction(runTask);
                SchedulerUtils.schedule(controller.configuration, controller.workDatabase, controller.schedulers);
                return Unit.INSTANCE;
            }
            case 6: {
                InspectorModel model = (InspectorModel) targetObj;
                Object id = argumentObj;
                CompositionController controller = model.controller;
                GroupTable slotTable = controller.slotTable;

                // Searches groups in index order for id, first as the group's node and then among
                // its slots, stopping at the first hit; a NodeHolder counts as a match when its
                // node is id, and all comparisons are by reference, not equals.
                GroupReader reader = slotTable.openReader();
                GroupPosition result;
                search:
                {
                    try {
                        int idx = 0;
                        while (idx < slotTable.groupCount) {
                            boolean match;
                            if (reader.hasNode(idx)) {
                                Object slot = reader.nodeAt(idx);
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
                                result = new GroupPosition(idx, null);
                                break search;
                            }

                            // The slot range of group idx runs from its own slot start to the next
                            // group's start, read from that group's record at stride 5 and offset
                            // 4, or to slotCount for the last group; starts of 3 and 7 give
                            // offsets 0 to 3.
                            int groupStart = GroupLayout.slotStart(reader.groups, idx);
                            int nextIdx = idx + 1;
                            int groupLimit;
                            if (nextIdx < reader.groupCount) {
                                groupLimit = reader.groups[(nextIdx * 5) + 4];
                            } else {
                                groupLimit = reader.slotCount;
                            }

                            int inner = 0;
                            while (inner < groupLimit - groupStart) {
                                Object value = reader.slotAt(idx, inner);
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
                        // Runs on every path, including the break out of the labelled block, so
                        // the reader is never left open.
                        reader.close();
                    }
                }

                List filtered;
                if (result != null) {
                    // A node match leaves slot null and a slot match carries its offset; both go
                    // to collectEntries through a fresh reader.
                    int startIndex = result.group;
                    Integer endIndex = result.slot;
                    GroupReader entryReader = slotTable.openReader();
                    List entries;
                    try {
                        entries = Empty.collectEntries(entryReader, startIndex, endIndex);
                    } finally {
                        entryReader.close();
                    }
                    // Entries the controller excludes are removed; with no match the list is
                    // empty, and complete is reported either way.
                    filtered = ListOps.minusAll(entries, controller.excludedEntries());
                } else {
                    filtered = EmptyListHolder.EMPTY;
                }
                boolean complete = controller.complete;
                return new EntryResult(filtered, complete);
            }
            // Kind 7 starts the flow in the default scope and keeps the returned handle in the
            // reference, replacing any earlier one.
            case 7:
                ((ObjectReference) targetObj).value = FlowLaunch.launch((ValueFlow) argumentObj, ScopeDefaults.DEFAULT);
                return Unit.INSTANCE;
            case 8: {
                BackStackState state = (BackStackState) targetObj;
                StackEntry entry = (StackEntry) argumentObj;
                // The lock makes reading, filtering and writing the back stack one step for other
                // holders of the same lock.
                synchronized (state.lock) {
                    StateValue backStack = state.backStack;
                    Iterable entries = (Iterable) backStack.getValue();
                    ArrayList kept = new ArrayList();
                    // keep the entries that come before the given one
                    for (Object candidate : entries) {
                        // Matching uses equals; if no entry equals the given one, every entry is
                        // copied and the stack keeps its contents. For example, [A, B, C] with B
                        // leaves [A].
                        if (Intrinsics.areEqual(candidate, entry)) {
                            break;
                        }
                        kept.add(candidate);
                    }
                    backStack.setValue(kept);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                CounterHolder holder = (CounterHolder) targetObj;
                CompletionTarget completion = (CompletionTarget) argumentObj;
                AtomicCounter counter = (AtomicCounter) holder.counter;
                // Completion fires only when the counter reads zero at this moment; a nonzero
                // count does nothing and nothing here retries.
                if (counter.get() == 0) {
                    completion.complete();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                HashedSet set = (HashedSet) targetObj;
                ElementVisitor visitor = (ElementVisitor) argumentObj;
                long[] metadata = set.metadata;
                Object[] elements = set.elements;
                int lastIndex = metadata.length - 2;
                // walk the metadata groups and visit every occupied slot
                if (lastIndex >= 0) {
                    int idx = 0;
                    while (true) {
                        long word = metadata[idx];
                        // Groups whose word gives exactly the mask under this test are skipped
                        // without reading their bytes.
                        if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // This is 8 for every group except the one at lastIndex, which gives 7.
                            // For example, with metadata.length 4, lastIndex is 2: groups 0 and 1
                            // scan 8 slots and group 2 scans 7. The last long is never read.
                            int groupSize = 8 - (~(idx - lastIndex) >>> 31);
                            int slot = 0;
                            long current = word;
                            while (slot < groupSize) {
                                // Each byte of the word stands for one slot, lowest byte first; a
                                // byte below 128 marks a slot to visit, at element index group
                                // times 8 plus slot, so slot 3 of group 2 is element 19.
                                if ((current & 255) < 128) {
                                    visitor.visit(elements[(idx << 3) + slot]);
                                }
                                current >>= 8;
                                slot++;
                            }
                            // Only the group at lastIndex has fewer than 8 slots, so this ends the
                            // walk after that group's bytes are visited.
                            if (groupSize != 8) {
                                break;
                            }
                        }
                        // Stops after lastIndex even when that group was skipped by the mask test.
                        if (idx == lastIndex) {
                            break;
                        }
                        idx++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Density density = (Density) targetObj;
                // The font size is normalized and checked before its value is scaled. The value is
                // multiplied by 1.8 while the bits under 0xff00000000L are kept, then density
                // converts the result to Dp; a size of 10 becomes 18 before conversion.
                long fontSize = MiscUtils.normalize(((TextStyle) argumentObj).fontSize());
                MiscUtils.requireValid(fontSize);
                float scalar = TextUnit.value(fontSize);
                long typeBits = 0xff00000000L & fontSize;
                float adjusted = density.toDimension(MiscUtils.packLongFloat(typeBits, scalar * 1.8f));
                return new Dp(adjusted);
            }
            case 15:
                synchronized (SharedNetworkCallback.lock) {
                    SharedNetworkCallback.requests.remove((StateMachineLambda) targetObj);
                    // When the last request leaves, the shared callback is unregistered and its
                    // cached network, capabilities and registered flag are cleared with it.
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
                ResultHolder holder = (ResultHolder) targetObj;
                ValueConsumer consumer = (ValueConsumer) argumentObj;
                LoadResult result = (LoadResult) holder.result;
                if (result instanceof LoadedResult) {
                    try {
                        // Only a LoadedResult reaches the consumer and other results are ignored;
                        // an IllegalArgumentException thrown by the consumer is dropped and does
                        // not leave invoke().
                        consumer.accept(((LoadedResult) result).value);
                    } catch (IllegalArgumentException ignored) {}
                }
                return Unit.INSTANCE;
            }
        }
        {
            // Default block: update-or-enqueue for the unique periodic work named "WordOfTheDay",
            // using the request passed as argument.
            WorkController controller = (WorkController) targetObj;
            ScheduledRequest request = (PeriodicRequest) argumentObj;
            Unit result = Unit.INSTANCE;
            WorkSpecStore workSpecDao = controller.workDatabase.workSpecDao();
            List idsAndStates = workSpecDao.findIdsAndStatesByName("WordOfTheDay");
            // More than one record under the name means a chain, which this update path refuses.
            if (idsAndStates.size() > 1) {
                Errors.unsupported("Can't apply UPDATE policy to the chains of work.");
                return null;
            }

            IdAndState idAndState = (IdAndState) ListOps.firstOrNull(idsAndStates);
            // With no existing work, the request is enqueued under the name with KEEP.
            if (idAndState == null) {
                WorkEnqueuer.enqueue(new WorkChain(controller, "WordOfTheDay", ExistingPolicy.KEEP, CollectionsKt.listOf(request), 0));
                return result;
            }

            String id = idAndState.id;
            SpecRecord oldSpec = workSpecDao.findById(id);
            if (oldSpec == null) {
                Check.error(ExceptionsKt.concat("WorkSpec with ", id, ", that matches a name \"WordOfTheDay\", wasn't found"));
                return null;
            }

            // Only a periodic spec can be updated with this periodic request.
            if (!oldSpec.isPeriodic()) {
                Errors.unsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                return null;
            }

            boolean isActive;
            // A cancelled record is deleted and the request is enqueued anew instead of updated.
            if (idAndState.state == WorkState.CANCELLED) {
                workSpecDao.deleteById(id);
                isActive = false;
            } else {
                isActive = true;
            }

            if (!isActive) {
                WorkEnqueuer.enqueue(new WorkChain(controller, "WordOfTheDay", ExistingPolicy.KEEP, CollectionsKt.listOf(request), 0));
                return result;
            }

            // The new spec keeps the request's settings but takes the existing id, so the update
            // replaces that record in place.
            SpecRecord newSpec = SpecRecord.copy(
                    request.spec,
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

            WorkProcessor processor = controller.processor;
            WorkDatabase workDatabase = controller.workDatabase;
            WorkConfig configuration = controller.configuration;
            List schedulers = controller.schedulers;
            LinkedHashSet tags = request.tags;
            String workSpecId = newSpec.id;
            // Re-reads the spec by id; a record that vanished since the first read fails here.
            SpecRecord existingSpec = workDatabase.workSpecDao().findById(workSpecId);
            if (existingSpec == null) {
                Check.fail(ExceptionsKt.concat("Worker with ", workSpecId, " doesn't exist"));
                return null;
            }

            // Finished work is left untouched and the call still returns Unit.
            if (!existingSpec.state.isFinished()) {
                boolean oldIsPeriodic = existingSpec.isPeriodic();
                boolean newIsPeriodic = newSpec.isPeriodic();
                // Checks the re-read record's type against the new spec; a mismatch throws instead
                // of returning null.
                if (oldIsPeriodic ^ newIsPeriodic) {
                    String oldType = existingSpec.isPeriodic() ? "Periodic" : "OneTime";
                    String newType = newSpec.isPeriodic() ? "Periodic" : "OneTime";
                    throw new UnsupportedOperationException("Can't update " + oldType + " Worker to " + newType + " Worker. Update operation must preserve worker's type.");
                }

                boolean running;
                // The processor lock guards the running-worker lookup; a running worker is left
                // with the processor, while an idle one is cancelled in every scheduler before the
                // update.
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
                        controller
                );
                MultiTask updateQuery = new MultiTask(updateTask, (byte)17);
                // The update task runs in one transaction and is told whether the worker was
                // running.
                workDatabase.runInTransaction(updateQuery);
                // Only idle work is rescheduled here; running work is left as it is.
                if (!running) {
                    SchedulerUtils.schedule(configuration, workDatabase, schedulers);
                }
            }

            return result;
        }
    }
}
