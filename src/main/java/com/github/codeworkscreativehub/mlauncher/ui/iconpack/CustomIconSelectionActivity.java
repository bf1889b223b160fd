/*
 * Lets the user choose the icon source for one target: the system default, or an installed icon
 * pack found through the THEMES intent. The options list starts with the launcher's own package
 * name, which stands for the system default, followed by one option for each matching activity. A
 * tap calls selectPack. For a pack it starts an IconPackTask on its own thread. It then stores the
 * source and pack name in the preferences and publishes them to the view model's LiveData for the
 * HOME or APP_LIST target. Finally it restarts the launcher's task from a coroutine.
 */
package com.github.codeworkscreativehub.mlauncher.ui.iconpack;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.mlauncher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.AppInfo;
import unnamed.CoroutineBlock;
import unnamed.IconPackOption;
import unnamed.IconPackTask;
import unnamed.IconSource;
import unnamed.SettingsViewModel;

/**
 * The icon-pack chooser: the system default plus every installed icon pack (an app with an
 * "org.adw.launcher.THEMES" activity). A tap saves the choice for the target in the extra
 * "IconCacheTarget" (HOME or APP_LIST) and restarts the launcher.
 */
public class CustomIconSelectionActivity extends ComponentActivity {
    public String defaultPackName;
    public AppInfo prefs;
    public SettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppInfo(this);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // The launcher's own package name is the marker that selectPack compares against to
        // recognise the system-default option.
        defaultPackName = getPackageName();
        List<IconPackOption> options = new ArrayList<>();
        // The system default is always the first option, at position 0.
        options.add(new IconPackOption(defaultPackName, getString(R.string.icon_pack_system_default)));
        PackageManager packageManager = getPackageManager();
        for (ResolveInfo pack : packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0)) {
            // One option is added per matching activity, so a package declaring two such
            // activities would be listed twice.
            options.add(new IconPackOption(pack.activityInfo.packageName, pack.loadLabel(packageManager)));
        }
        // If the extra is missing, the target is null; selectPack then saves nothing but still
        // restarts.
        String target = getIntent().getStringExtra("IconCacheTarget");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        // The tapped position indexes the same options list the adapter shows, in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> selectPack(target, options.get(position)));
        setContentView(list);
    }

    /** Saves the tapped pack (the default one as the System source) for the target, then restarts. */
    public Object selectPack(String target, IconPackOption option) {
        option.getClass();
        String packName = option.packageName;
        IconSource source;
        // Only the marker package name selects the System source; every other pack is Custom.
        if (Intrinsics.areEqual(packName, defaultPackName)) {
            source = IconSource.System;
        } else {
            source = IconSource.Custom;
        }
        if (source == IconSource.Custom) {
            // Each Custom choice gets a fresh single-thread executor that runs the task with the
            // chosen pack name.
            Executors.newSingleThreadExecutor().execute(new IconPackTask(this, packName, 7));
        } else {
            // With the System source an empty pack name is stored, not the launcher's package
            // name.
            packName = "";
        }
        // Each branch stores the source before the pack name, in the preferences and in the view
        // model; a target other than HOME or APP_LIST changes nothing.
        if (Intrinsics.areEqual(target, "HOME")) {
            AppInfo prefs = this.prefs;
            if (prefs != null) {
                prefs.setHomeIconSource(source);
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // setValue has to run on the main thread, where the list's item click is
                    // delivered.
                    viewModel.homeIconSource.setValue(source);
                    AppInfo prefs2 = this.prefs;
                    if (prefs2 != null) {
                        prefs2.setHomeIconPack(packName);
                        SettingsViewModel viewModel2 = this.viewModel;
                        if (viewModel2 != null) {
                            viewModel2.homeIconPack.setValue(packName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } else if (Intrinsics.areEqual(target, "APP_LIST")) {
            AppInfo prefs3 = this.prefs;
            if (prefs3 != null) {
                prefs3.setAppListIconSource(source);
                SettingsViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.appListIconSource.setValue(source);
                    AppInfo prefs4 = this.prefs;
                    if (prefs4 != null) {
                        prefs4.setAppListIconPack(packName);
                        SettingsViewModel viewModel4 = this.viewModel;
                        if (viewModel4 != null) {
                            viewModel4.appListIconPack.setValue(packName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        }
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // makeRestartActivityTask builds an intent that clears the existing task and starts the
        // launch component as its new root.
        Intent restartIntent = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // The scope uses the IO dispatcher, but this launch passes Dispatchers.getMain(), so the
        // CoroutineBlock holding the restart intent runs on the main thread.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CoroutineBlock(this, restartIntent, null, 2));
        return Unit.INSTANCE;
    }
}
