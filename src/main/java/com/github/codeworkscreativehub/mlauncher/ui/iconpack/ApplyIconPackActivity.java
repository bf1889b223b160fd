/*
 * Inflates a two-checkbox layout and takes the icon pack package name from the launching intent's
 * EXTRA_PACKAGE_NAME. It shows an AlertDialog whose apply button hands that name, both check boxes
 * and this activity to IconPackClickListener. Any dismissal, whether apply, cancel or back,
 * finishes the activity.
 */
package com.github.codeworkscreativehub.mlauncher.ui.iconpack;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.mlauncher.R;

import unnamed.AppInfo;
import unnamed.IconPackClickListener;
import unnamed.SettingsViewModel;

/**
 * Opened by an icon pack's apply intent ("app.mlauncher.APPLY_ICON_PACK", the pack in the extra
 * android.intent.extra.PACKAGE_NAME): a dialog whose two check boxes apply the pack to the custom
 * and/or the default icon source.
 */
public class ApplyIconPackActivity extends ComponentActivity {
    public AppInfo prefs;
    public SettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppInfo(this);
        // The view model is scoped to this short-lived activity, so it is not shared with the main
        // launcher screens.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.dialog_apply_icon_pack, null);
        CheckBox customCheckBox = view.findViewById(R.id.customIconSource);
        CheckBox defaultCheckBox = view.findViewById(R.id.defaultIconSource);
        // May be null when the extra is absent. The value is passed to the listener unchanged.
        String packageName = getIntent().getStringExtra(Intent.EXTRA_PACKAGE_NAME);
        new AlertDialog.Builder(this)
                .setTitle(R.string.icon_pack_apply_title)
                .setView(view)
                .setPositiveButton(R.string.icon_pack_apply, new IconPackClickListener(packageName, customCheckBox, this, defaultCheckBox))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
