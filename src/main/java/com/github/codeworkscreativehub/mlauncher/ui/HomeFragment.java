package com.github.codeworkscreativehub.mlauncher.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.FontLoader;
import unnamed.FontTarget;
import unnamed.SettingsViewModel;

/** The home screen: the apps saved in the home slots, each opened on tap. */
public class HomeFragment extends Fragment {
    public AppInfo prefs;
    public SettingsViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        prefs = new AppInfo(requireContext());
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        viewModel.homeAppsCount.setValue(prefs.getHomeAppsCount());
        viewModel.homeAppsCount.observe(getViewLifecycleOwner(), count -> showHomeApps((LinearLayout) view, count));
        view.setOnLongClickListener(v -> openSettings());
    }

    private void showHomeApps(LinearLayout layout, int count) {
        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            AppItem app = prefs.getHomeApp(i);
            String alias = prefs.getAppAlias(app.key());
            TextView text = new TextView(requireContext());
            text.setText(alias.isEmpty() ? app.label : alias);
            text.setTextColor(0xFFFFFFFF);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            text.setPadding(0, 16, 0, 16);
            Typeface typeface = FontLoader.typefaces.get(FontTarget.HOME);
            if (typeface != null) text.setTypeface(typeface);
            if (!app.activityPackage.isEmpty()) {
                text.setOnClickListener(v -> viewModel.launchApp(app, this));
            }
            layout.addView(text);
        }
    }

    // Settings
    /** A long press on the home screen opens Settings. */
    public boolean openSettings() {
        NavHostFragment.findNavController(this).navigate(R.id.settingsFragment);
        return true;
    }
}
