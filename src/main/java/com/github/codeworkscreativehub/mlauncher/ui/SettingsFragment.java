/*
 * Shows the launcher's settings pages inside a single ComposeView, plus a device-information
 * dialog and a default-launcher switch handler. onCreateView builds the ComposeView and wraps it
 * in a BindingHolder. onViewCreated then loads the preferences, fetches the SettingsViewModel and
 * sets the Compose content, so it depends on holder having been set first. showDeviceInfo reads
 * storage, RAM, uptime, battery, CPU frequency and external storage figures into five title and
 * body pairs. It lays them out as cards and keeps the resulting Dialog in dialogBuilder so the
 * next call can dismiss it. toggleDefaultLauncher runs a ContextCommand and flips a boolean state
 * only when that command can run.
 */
package com.github.codeworkscreativehub.mlauncher.ui;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.BindingHolder;
import unnamed.ComposeContentFactory;
import unnamed.ContextCommand;
import unnamed.DialogBuilder;
import unnamed.FeedbackType;
import unnamed.IconOverlay;
import unnamed.SettingsViewModel;
import unnamed.ViewTask;

/** The settings screen: a ComposeView showing the settings pages (ComposeContentFactory). */
public class SettingsFragment extends Fragment {
    /**
     * Set in onViewCreated, so it is null before the view exists.
     */
    public AppInfo prefs;
    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance.
     */
    public SettingsViewModel viewModel;
    /**
     * Set in onCreateView. onViewCreated reads its secondary view, so it relies on onCreateView
     * having run first.
     */
    public BindingHolder holder;
    /** The page shown: "main" or a sub-page name (ScreenCategorySetter sets it). */
    public final MutableState<Object> screen = SnapshotStateKt.mutableStateOf("main", SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, so this view is only built while
        // attached.
        ComposeView view = new ComposeView(requireContext());
        // The same ComposeView is passed in both view slots, and the later cast of
        // holder.secondary to ComposeView relies on that.
        holder = new BindingHolder(view, view, 0);
        return holder.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        prefs = new AppInfo(requireContext());
        // Using requireActivity as the owner shares the view model across the activity instead of
        // tying it to this fragment's lifetime.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        ((ComposeView) holder.secondary).setContent(
                (Function2) ComposableLambdaKt.composableLambdaInstance(497859932, true, new ComposeContentFactory(this, 0)));
    }

    // Settings values: the dialogs (sliders, colours, device info) and the device-info dialog.
    public DialogBuilder dialogBuilder = new DialogBuilder();

    /**
     * Builds a fresh card layout from live system readings on every call and shows it in a new
     * Dialog. Each reading becomes a Pair of title and body text, and the five pairs are then
     * placed into rows by the loop below.
     */
    public void showDeviceInfo(Context androidContext) {
        DialogBuilder dialogBuilder = this.dialogBuilder;
        // The field is initialised at declaration, so this branch throws only if something has set
        // the public field to null.
        if (dialogBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogBuilder");
            throw null;
        }
        Dialog previousDialog = dialogBuilder.activeDialog;
        // Dismisses any dialog already open, so repeated taps never stack dialogs.
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        AppUtils.performHaptic(androidContext, FeedbackType.DEFAULT);
        LinearLayout layout = new LinearLayout(androidContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding and margins in this method are raw pixel values, not density-scaled.
        layout.setPadding(32, 32, 32, 32);

        // device name
        String deviceName = IconOverlay.describeDevice(androidContext);
        // Each Pair holds the card title first and the card body second. The layout loop casts
        // both halves to String.
        Pair device = new Pair("Device Info", deviceName);
        
        File dataDir = Environment.getDataDirectory();
        String rootPath = dataDir.getPath();
        // StatFs is taken on the data directory, so the storage card describes internal app
        // storage.
        StatFs dataStat = new StatFs(rootPath);
        long blocks = dataStat.getBlockCountLong();
        // Storage uses 1e9 bytes per GB. For example, 64,000,000,000 total bytes prints as
        // 64.000 (String.format uses the default locale's decimal mark).
        long total = dataStat.getBlockSizeLong() * blocks;
        // Available blocks are those usable by apps, and Used is total minus that. For example, a
        // total of 64e9 and 16e9 available print as Used 48.000.
        long freeBytes = dataStat.getAvailableBlocksLong() * dataStat.getBlockSizeLong();
        Object[] args = new Object[]{
                total / 1e9,
                (total - freeBytes) / 1e9,
                freeBytes / 1e9
        };
        String storageInfo = String.format("Total: %.3f GB\nUsed: %.3f GB\nFree: %.3f GB\nRoot: / (internal)", args);
        Pair storage = new Pair("Storage", storageInfo);
        
        ActivityManager manager = (ActivityManager) androidContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so the fields read below are only valid
        // after this call.
        manager.getMemoryInfo(memoryInfo);
        // RAM uses 2^30 bytes per GB, unlike storage. For example, 4294967296 bytes prints
        // as 4.000.
        float ramTotal = memoryInfo.totalMem / 1073741824.0f;
        float ramFree = memoryInfo.availMem / 1073741824.0f;
        // threshold is the available-memory level at which the system treats memory as low, shown
        // here in the same 2^30 units.
        float ramThreshold = memoryInfo.threshold / 1073741824.0f;
        // Used RAM is derived rather than read. For example, 8.0 total and 3.0 available give 5.0.
        float ramUsed = ramTotal - ramFree;
        // elapsedRealtime counts milliseconds since boot, including time spent in deep sleep.
        long uptimeMs = SystemClock.elapsedRealtime();
        // For example, 3,723,000 ms since boot shows as 01:02:03. Hours are not wrapped at
        // 24.
        long uptimeHours = uptimeMs / (1000 * 60 * 60);
        long uptimeMins = (uptimeMs / (1000 * 60)) % 60;
        long uptimeSecs = (uptimeMs / 1000) % 60;
        Object[] memArgs = new Object[]{
                ramTotal,
                ramUsed,
                ramFree,
                ramThreshold,
                uptimeHours,
                uptimeMins,
                uptimeSecs
        };
        String memInfo = String.format("Total: %.3f GB\nUsed: %.3f GB\nAvailable: %.3f GB\nThreshold: %.3f GB\nSystem Uptime: %02d:%02d:%02d", memArgs);
        Pair memory = new Pair("RAM", memInfo);
        
        // A null receiver only reads the sticky battery broadcast. If none is returned,
        // every field falls back to 0.
        Intent battery = androidContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing level extra gives -1, while a missing battery intent gives 0, so the two cases
        // print differently.
        int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0;
        int voltage = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) : 0;
        int temp = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) : 0;
        // Temperature arrives in tenths of a degree and voltage in millivolts. For
        // example, 315 gives 31.5 and 4200 gives 4.2.
        float batteryTemp = temp / 10.0f;
        float voltageDisplay = voltage / 1000.0f;
        
        // Only cpu0's frequency range is read, and the other cores are not consulted.
        File cpu0 = new File("/sys/devices/system/cpu/cpu0");
        File freqMin = new File(cpu0, "cpufreq/cpuinfo_min_freq");
        File freqMax = new File(cpu0, "cpufreq/cpuinfo_max_freq");
        // The file text is trimmed before parsing so a trailing newline does not make toIntOrNull
        // return null.
        String minRaw = StringsKt.trim(AppUtils.readText(freqMin)).toString();
        String maxRaw = StringsKt.trim(AppUtils.readText(freqMax)).toString();
        Integer minInt = StringsKt.toIntOrNull(minRaw);
        Integer maxInt = StringsKt.toIntOrNull(maxRaw);
        // Frequencies (kHz) are divided by 1000 into MHz. For example, 1800000 gives 1800.0. File text
        // that does not parse gives null, which the string concatenation prints as null.
        Float minMhz = (minInt != null ? minInt.intValue() : null) != null ? ((float) minInt.intValue()) / 1000 : null;
        Float maxMhz = (maxInt != null ? maxInt.intValue() : null) != null ? ((float) maxInt.intValue()) / 1000 : null;
        // trimIndent drops the blank first and last lines and the shared eight-space indent,
        // leaving one field per line.
        String cpuInfo = StringsKt.trimIndent("\n        Cpu Temp: " + batteryTemp + "°C\n        Usage: " + level + "%\n        Freq: " + minMhz + " - " + maxMhz + " MHz\n        Battery Temp: " + batteryTemp + "°C\n        Voltage: " + voltageDisplay + " V\n    ");
        Pair cpu = new Pair("CPU & Battery", cpuInfo);
        
        String sdInfo;
        // getExternalFilesDirs returns one entry per storage volume with the primary volume first,
        // and an entry may be null when its volume is unavailable.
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
            // trimIndent runs before String.format, so the indentation is already gone when the
            // three sizes are filled in.
            String template = StringsKt.trimIndent("\n        Total: %.3f GB\n        Used: %.3f GB\n        Free: %.3f GB\n        Path: " + externalDir.getPath() + "\n    ");
            Object[] extArgs = new Object[]{extTotal / 1e9, (extTotal - extFree) / 1e9, extFree / 1e9};
            sdInfo = String.format(template, extArgs);
        }
        Pair sdCard = new Pair("SD Card", sdInfo);
        
        // The order here fixes placement. Device Info is the left card of the first row, with
        // Storage and RAM stacked on its right, and CPU & Battery and SD Card share the second
        // row.
        List items = CollectionsKt.listOf(new Pair[]{device, storage, memory, cpu, sdCard});
        int index = 0;
        // index advances by three per full row, and the leftover branch breaks, so the loop always
        // ends.
        while (index < items.size()) {
            // With five items, the first three form one row (one card on the left, two
            // stacked on the right). The remaining two share the next row equally. A lone
            // leftover item spans the full width.
            if (items.size() - index >= 3) {
                LinearLayout rowLayout = new LinearLayout(androidContext);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = 24;
                rowLayout.setLayoutParams(rowParams);
                LinearLayout leftColumn = new LinearLayout(androidContext);
                leftColumn.setOrientation(LinearLayout.VERTICAL);
                leftColumn.setPadding(24, 24, 24, 24);
                // A zero width with weight 1 on both columns splits the row width equally between
                // the left card and the right stack.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                leftParams.rightMargin = 16;
                leftColumn.setLayoutParams(leftParams);
                Pair leftItem = (Pair) items.get(index);
                String leftTitle = (String) leftItem.getFirst();
                String leftValue = (String) leftItem.getSecond();
                TextView titleView = new TextView(androidContext);
                titleView.setText(leftTitle);
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(18.0f);
                leftColumn.addView(titleView);
                TextView valueView = new TextView(androidContext);
                valueView.setText(leftValue);
                valueView.setTextColor(Color.LTGRAY);
                valueView.setTextSize(14.0f);
                valueView.setPadding(0, 8, 0, 0);
                leftColumn.addView(valueView);
                LinearLayout rightColumn = new LinearLayout(androidContext);
                rightColumn.setOrientation(LinearLayout.VERTICAL);
                rightColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                // i takes the values 1 and 2, picking the two items after the left one. The branch
                // condition guarantees both exist.
                for (int i = 1; i < 3; i++) {
                    Pair rightItem = (Pair) items.get(index + i);
                    String rightTitle = (String) rightItem.getFirst();
                    String rightValue = (String) rightItem.getSecond();
                    LinearLayout itemLayout = new LinearLayout(androidContext);
                    itemLayout.setOrientation(LinearLayout.VERTICAL);
                    itemLayout.setPadding(24, 24, 24, 24);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the upper stacked card gets a bottom margin, giving one 16 px gap
                    // between the two.
                    if (i == 1) {
                        itemParams.bottomMargin = 16;
                    }
                    itemLayout.setLayoutParams(itemParams);
                    TextView itemTitle = new TextView(androidContext);
                    itemTitle.setText(rightTitle);
                    itemTitle.setTextColor(Color.WHITE);
                    itemTitle.setTypeface(null, Typeface.BOLD);
                    itemTitle.setTextSize(18.0f);
                    itemLayout.addView(itemTitle);
                    TextView itemValue = new TextView(androidContext);
                    itemValue.setText(rightValue);
                    itemValue.setTextColor(Color.LTGRAY);
                    itemValue.setTextSize(14.0f);
                    itemValue.setPadding(0, 8, 0, 0);
                    itemLayout.addView(itemValue);
                    rightColumn.addView(itemLayout);
                }
                rowLayout.addView(leftColumn);
                rowLayout.addView(rightColumn);
                layout.addView(rowLayout);
                // Posted so the task runs after the row has been laid out.
                rowLayout.post(new ViewTask(leftColumn, rightColumn, rowLayout, 3));
                index += 3;
            } else {
                // subList is a view over the remaining pairs. With five items it is never reached
                // by a first pass, only after index reaches 3.
                List remaining = items.subList(index, items.size());
                LinearLayout rowLayout = new LinearLayout(androidContext);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = 24;
                rowLayout.setLayoutParams(rowParams);
                int itemIndex = 0;
                Iterator iterator = remaining.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    int currentIndex = itemIndex;
                    itemIndex += 1;
                    if (currentIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Pair entryValue = (Pair) entry;
                    String entryTitle = (String) entryValue.getFirst();
                    String entryBody = (String) entryValue.getSecond();
                    LinearLayout.LayoutParams paramsForItem;
                    // One leftover item fills the row. Two or more share it by equal weight, with
                    // a 16 px gap to the right of the first only.
                    if (remaining.size() == 1) {
                        paramsForItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        paramsForItem = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        if (currentIndex == 0) {
                            paramsForItem.rightMargin = 16;
                        }
                    }
                    LinearLayout card = new LinearLayout(androidContext);
                    card.setOrientation(LinearLayout.VERTICAL);
                    card.setPadding(24, 24, 24, 24);
                    card.setLayoutParams(paramsForItem);
                    TextView tTitle = new TextView(androidContext);
                    tTitle.setText(entryTitle);
                    tTitle.setTextColor(Color.WHITE);
                    tTitle.setTypeface(null, Typeface.BOLD);
                    tTitle.setTextSize(18.0f);
                    card.addView(tTitle);
                    TextView tBody = new TextView(androidContext);
                    tBody.setText(entryBody);
                    tBody.setTextColor(Color.LTGRAY);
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
        // A new Dialog is created on each call, and the previous one was dismissed at the top of
        // the method.
        Dialog dialog = new Dialog(androidContext);
        dialog.setContentView(layout);
        dialog.show();
        // Remembered so the next call can dismiss it.
        dialogBuilder.activeDialog = dialog;
    }

    // The "set as default launcher" switch
    public void toggleDefaultLauncher(Context context, MutableState<Object> enabledHolder) {
        // One ContextCommand is only asked canRun, and a second one built with the same arguments
        // is the one executed.
        ContextCommand launcher = new ContextCommand(context, 3);
        // The stored flag flips only when the command could run and has executed.
        if (launcher.canRun()) {
            ContextCommand reverse = new ContextCommand(context, 3);
            reverse.execute();
            // The state value is unboxed as a Boolean, so a null or non-Boolean value here throws.
            boolean flipped = !(Boolean) enabledHolder.getValue();
            enabledHolder.setValue(Boolean.valueOf(flipped));
        }
    }
}
