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
                    currentTasks.compareAndSet(null, kept);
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
            case 12: {
                Context context = (Context) targetObj;
                MutableValue enabledHolder = (MutableValue) argumentObj;
                ContextCommand launcher = new ContextCommand(context, (byte) 3);
                // The stored flag flips only when the command could run and has executed.
                if (launcher.canRun()) {
                    ContextCommand reverse = new ContextCommand(context, (byte) 3);
                    reverse.execute();
                    boolean flipped = !(Boolean) enabledHolder.getValue();
                    enabledHolder.setValue(Boolean.valueOf(flipped));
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
            case 14: {
                SettingsFragment fragment = (SettingsFragment) targetObj;
                Context androidContext = (Context) argumentObj;
                DialogBuilder dialogBuilder = fragment.dialogBuilder;
                if (dialogBuilder == null) {
                    Intrinsics.throwUninitialized("dialogBuilder");
                    throw null;
                }
                Controller previousController = dialogBuilder.activeDialog;
                // Dismisses any dialog already open, so repeated taps never stack dialogs.
                if (previousController != null) {
                    previousController.dismiss();
                }
                FeedbackType feedbackType = FeedbackType.DEFAULT;
                AppUtils.performHaptic(androidContext, feedbackType);
                LinearLayout layout = new LinearLayout(androidContext);
                layout.setOrientation(1);
                layout.setPadding(32, 32, 32, 32);

                // device name
                String deviceName = IconOverlay.describeDevice(androidContext);
                StringPair device = new StringPair("Device Info", deviceName);
                
                File dataDir = Environment.getDataDirectory();
                String rootPath = dataDir.getPath();
                StatFs prevStat = new StatFs(rootPath);
                long blocks = prevStat.getBlockCountLong();
                // Storage uses 1e9 bytes per GB. For example, 64,000,000,000 total bytes prints as
                // 64.000 (String.format uses the default locale's decimal mark).
                long total = prevStat.getBlockSizeLong() * blocks;
                long freeBlocks = prevStat.getAvailableBlocksLong() * prevStat.getBlockSizeLong();
                Object[] args = new Object[]{
                        total / 1e9,
                        (total - freeBlocks) / 1e9,
                        freeBlocks / 1e9
                };
                String storageInfo = String.format("Total: %.3f GB\nUsed: %.3f GB\nFree: %.3f GB\nRoot: / (internal)", Arrays.copyOf(args, args.length));
                StringPair storage = new StringPair("Storage", storageInfo);
                
                Object activityManager = androidContext.getSystemService("activity");
                ActivityManager manager = (ActivityManager) activityManager;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(memoryInfo);
                // RAM uses 2^30 bytes per GB, unlike storage. For example, 4294967296 bytes prints
                // as 4.000.
                float ramTotal = memoryInfo.totalMem / 1073741824.0f;
                float ramFree = memoryInfo.availMem / 1073741824.0f;
                float ramThreshold = memoryInfo.threshold / 1073741824.0f;
                float ramUsed = ramTotal - ramFree;
                long uptimeMs = SystemClock.elapsedRealtime();
                // For example, 3,723,000 ms since boot shows as 01:02:03. Hours are not wrapped at
                // 24.
                long uptimeHours = uptimeMs / (1000 * 60 * 60);
                long uptimeMins = (uptimeMs / (1000 * 60)) % 60;
                long uptimeSecs = (uptimeMs / 1000) % 60;
                Object[] args2 = new Object[]{
                        ramTotal,
                        ramUsed,
                        ramFree,
                        ramThreshold,
                        uptimeHours,
                        uptimeMins,
                        uptimeSecs
                };
                String memInfo = String.format("Total: %.3f GB\nUsed: %.3f GB\nAvailable: %.3f GB\nThreshold: %.3f GB\nSystem Uptime: %02d:%02d:%02d", Arrays.copyOf(args2, args2.length));
                StringPair memory = new StringPair("RAM", memInfo);
                
                // A null receiver only reads the sticky battery broadcast. If none is returned,
                // every field falls back to 0.
                Intent battery = androidContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                int level = battery != null ? battery.getIntExtra("level", -1) : 0;
                int voltage = battery != null ? battery.getIntExtra("voltage", 0) : 0;
                int temp = battery != null ? battery.getIntExtra("temperature", 0) : 0;
                // Temperature arrives in tenths of a degree and voltage in millivolts. For
                // example, 315 gives 31.5 and 4200 gives 4.2.
                float batteryTemp = temp / 10.0f;
                float voltageDisplay = voltage / 1000.0f;
                
                File cpu0 = new File("/sys/devices/system/cpu/cpu0");
                File freqMin = new File(cpu0, "cpufreq/cpuinfo_min_freq");
                File freqMax = new File(cpu0, "cpufreq/cpuinfo_max_freq");
                String minRaw = CharTrimming.trim(AppUtils.readText(freqMin)).toString();
                String maxRaw = CharTrimming.trim(AppUtils.readText(freqMax)).toString();
                Integer minInt = NumberParsing.parseIntOrNull(minRaw);
                Integer maxInt = NumberParsing.parseIntOrNull(maxRaw);
                // Frequencies are divided by 1000. For example, 1800000 gives 1800.0. File text
                // that does not parse gives null, which the string concatenation prints as null.
                Float minGhz = (minInt != null ? minInt.intValue() : null) != null ? ((float) minInt.intValue()) / 1000 : null;
                Float maxGhz = (maxInt != null ? maxInt.intValue() : null) != null ? ((float) maxInt.intValue()) / 1000 : null;
                String cpuInfo = IndentText.trimIndent("\n        Cpu Temp: " + batteryTemp + "°C\n        Usage: " + level + "%\n        Freq: " + minGhz + " - " + maxGhz + " GHz\n        Battery Temp: " + batteryTemp + "°C\n        Voltage: " + voltageDisplay + " V\n    ");
                StringPair cpu = new StringPair("CPU & Battery", cpuInfo);
                
                String sdInfo;
                File[] extDirs = androidContext.getExternalFilesDirs(null);
                // Only the last external files dir is checked. An empty array, a null entry or
                // emulated storage all show "No SD card".
                File externalDir = extDirs.length == 0 ? null : extDirs[extDirs.length - 1];
                if (externalDir == null || Environment.isExternalStorageEmulated(externalDir)) {
                    sdInfo = "No SD card";
                } else {
                    String extPath = externalDir.getPath();
                    StatFs extStat = new StatFs(extPath);
                    long extTotal = extStat.getBlockCountLong() * extStat.getBlockSizeLong();
                    long extFree = extStat.getAvailableBlocksLong() * extStat.getBlockSizeLong();
                    String template = IndentText.trimIndent("\n        Total: %.3f GB\n        Used: %.3f GB\n        Free: %.3f GB\n        Path: " + externalDir.getPath() + "\n    ");
                    Object[] extArgs = new Object[]{extTotal / 1e9, (extTotal - extFree) / 1e9, extFree / 1e9};
                    sdInfo = String.format(template, Arrays.copyOf(extArgs, extArgs.length));
                }
                StringPair sdCard = new StringPair("SD Card", sdInfo);
                
                List items = AppUtils.listOfItems(new StringPair[]{device, storage, memory, cpu, sdCard});
                int index = 0;
                while (index < items.size()) {
                    // With five items, the first three form one row (one card on the left, two
                    // stacked on the right). The remaining two share the next row equally. A lone
                    // leftover item spans the full width.
                    if (items.size() - index >= 3) {
                        LinearLayout rowLayout = new LinearLayout(androidContext);
                        rowLayout.setOrientation(0);
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                        rowParams.bottomMargin = 24;
                        rowLayout.setLayoutParams(rowParams);
                        LinearLayout leftColumn = new LinearLayout(androidContext);
                        leftColumn.setOrientation(1);
                        leftColumn.setPadding(24, 24, 24, 24);
                        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        leftParams.rightMargin = 16;
                        leftColumn.setLayoutParams(leftParams);
                        StringPair leftItem = (StringPair) items.get(index);
                        String leftTitle = (String) leftItem.first;
                        String leftValue = (String) leftItem.second;
                        TextView titleView = new TextView(androidContext);
                        titleView.setText(leftTitle);
                        titleView.setTextColor(-1);
                        titleView.setTypeface(null, 1);
                        titleView.setTextSize(18.0f);
                        leftColumn.addView(titleView);
                        TextView valueView = new TextView(androidContext);
                        valueView.setText(leftValue);
                        valueView.setTextColor(-3355444);
                        valueView.setTextSize(14.0f);
                        valueView.setPadding(0, 8, 0, 0);
                        leftColumn.addView(valueView);
                        LinearLayout rightColumn = new LinearLayout(androidContext);
                        rightColumn.setOrientation(1);
                        rightColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                        for (int i = 1; i < 3; i++) {
                            StringPair rightItem = (StringPair) items.get(index + i);
                            String rightTitle = (String) rightItem.first;
                            String rightValue = (String) rightItem.second;
                            LinearLayout itemLayout = new LinearLayout(androidContext);
                            itemLayout.setOrientation(1);
                            itemLayout.setPadding(24, 24, 24, 24);
                            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
                            if (i == 1) {
                                itemParams.bottomMargin = 16;
                            }
                            itemLayout.setLayoutParams(itemParams);
                            TextView itemTitle = new TextView(androidContext);
                            itemTitle.setText(rightTitle);
                            itemTitle.setTextColor(-1);
                            itemTitle.setTypeface(null, 1);
                            itemTitle.setTextSize(18.0f);
                            itemLayout.addView(itemTitle);
                            TextView itemValue = new TextView(androidContext);
                            itemValue.setText(rightValue);
                            itemValue.setTextColor(-3355444);
                            itemValue.setTextSize(14.0f);
                            itemValue.setPadding(0, 8, 0, 0);
                            itemLayout.addView(itemValue);
                            rightColumn.addView(itemLayout);
                        }
                        rowLayout.addView(leftColumn);
                        rowLayout.addView(rightColumn);
                        layout.addView(rowLayout);
                        // Posted so the task runs after the row has been laid out.
                        rowLayout.post(new ViewTask(leftColumn, rightColumn, rowLayout, (byte)3));
                        index += 3;
                    } else {
                        List remaining = items.subList(index, items.size());
                        LinearLayout rowLayout = new LinearLayout(androidContext);
                        rowLayout.setOrientation(0);
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                        rowParams.bottomMargin = 24;
                        rowLayout.setLayoutParams(rowParams);
                        int itemIndex = 0;
                        Iterator iterator = remaining.iterator();
                        while (iterator.hasNext()) {
                            Object entry = iterator.next();
                            int currentIndex = itemIndex;
                            itemIndex += 1;
                            if (currentIndex < 0) {
                                AppUtils.indexOverflow();
                                throw null;
                            }
                            StringPair entryValue = (StringPair) entry;
                            String entryTitle = (String) entryValue.first;
                            String entryBody = (String) entryValue.second;
                            LinearLayout.LayoutParams paramsForItem;
                            if (remaining.size() == 1) {
                                paramsForItem = new LinearLayout.LayoutParams(-1, -2);
                            } else {
                                paramsForItem = new LinearLayout.LayoutParams(0, -2, 1.0f);
                                if (currentIndex == 0) {
                                    paramsForItem.rightMargin = 16;
                                }
                            }
                            LinearLayout card = new LinearLayout(androidContext);
                            card.setOrientation(1);
                            card.setPadding(24, 24, 24, 24);
                            card.setLayoutParams(paramsForItem);
                            TextView tTitle = new TextView(androidContext);
                            tTitle.setText(entryTitle);
                            tTitle.setTextColor(-1);
                            tTitle.setTypeface(null, 1);
                            tTitle.setTextSize(18.0f);
                            card.addView(tTitle);
                            TextView tBody = new TextView(androidContext);
                            tBody.setText(entryBody);
                            tBody.setTextColor(-3355444);
                            tBody.setTextSize(14.0f);
                            tBody.setPadding(0, 8, 0, 0);
                            card.addView(tBody);
                            rowLayout.addView(card);
                        }
                        layout.addView(rowLayout);
                        // The leftover row always holds the last items, so the loop ends here.
                        break;
                    }
                }
                ContentDialog dialog = new ContentDialog(androidContext);
                dialog.setContentView(layout);
                dialog.show();
                // Remembered so the next call can dismiss it.
                dialogBuilder.activeDialog = dialog;
                return Unit.INSTANCE;
            }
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
