package com.github.codeworkscreativehub.mlauncher.ui;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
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
import com.github.codeworkscreativehub.mlauncher.helper.receivers.DeviceAdmin;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.HomeGestureListener;
import unnamed.FontLoader;
import unnamed.FontTarget;
import unnamed.SettingsViewModel;
import unnamed.GestureAction;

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
        viewModel.homeAppsCount.observe(getViewLifecycleOwner(), count -> showHomeApps(view.findViewById(R.id.homeApps), count));
        view.setOnTouchListener(new HomeGestureListener(this));
    }

    private void showHomeApps(LinearLayout layout, int count) {
        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            AppItem app = prefs.getHomeApp(i);
            String alias = prefs.getAppAlias(app.key());
            TextView text = new TextView(requireContext());
            text.setText(alias.isBlank() ? app.label : alias);
            text.setTextColor(prefs.getColor("APP_COLOR"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getSize("APP_SIZE_TEXT"));
            text.setPadding(0, prefs.getSize("TEXT_PADDING_SIZE"), 0, prefs.getSize("TEXT_PADDING_SIZE"));
            Typeface typeface = FontLoader.typefaces.get(FontTarget.HOME);
            if (typeface != null) text.setTypeface(typeface);
            if (!app.activityPackage.isEmpty()) {
                text.setOnClickListener(v -> viewModel.launchApp(app, this));
            }
            layout.addView(text);
        }
    }

    /** A short swipe right (GestureAction.ShowWidgets) opens the widget page. */
    public boolean openWidgets() {
        NavHostFragment.findNavController(this).navigate(R.id.widgetFragment);
        return true;
    }

    // Home-screen gestures (HomeGestureListener): the actions, and the apps that swipes open

    /** Runs a gesture's action: LockScreen locks the device, once the launcher is a device admin. */
    public void runGestureAction(GestureAction action) {
        if (action == GestureAction.ShowAppList) {
            showAppList();
        } else if (action == GestureAction.ShowWidgets) {
            openWidgets();
        } else if (action == GestureAction.LockScreen) {
            DevicePolicyManager policyManager = requireContext().getSystemService(DevicePolicyManager.class);
            ComponentName admin = new ComponentName(requireContext(), DeviceAdmin.class);
            if (policyManager.isAdminActive(admin)) {
                policyManager.lockNow();
            } else {
                startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin));
            }
        }
    }

    /** Long swipe down, left, right, up: opens the app saved for it. */
    public void openLongSwipeDownApp() {
        openGestureApp("LONG_SWIPE_DOWN");
    }

    public void openLongSwipeLeftApp() {
        openGestureApp("LONG_SWIPE_LEFT");
    }

    public void openLongSwipeRightApp() {
        openGestureApp("LONG_SWIPE_RIGHT");
    }

    public void openLongSwipeUpApp() {
        openGestureApp("LONG_SWIPE_UP");
    }

    /** Short swipe down, left, right, up: opens the app saved for it. */
    public void openShortSwipeDownApp() {
        openGestureApp("SHORT_SWIPE_DOWN");
    }

    public void openShortSwipeLeftApp() {
        openGestureApp("SHORT_SWIPE_LEFT");
    }

    public void openShortSwipeRightApp() {
        openGestureApp("SHORT_SWIPE_RIGHT");
    }

    public void openShortSwipeUpApp() {
        openGestureApp("SHORT_SWIPE_UP");
    }

    private void openGestureApp(String gesture) {
        AppItem app = prefs.getApp(gesture);
        if (!app.activityPackage.isEmpty()) {
            viewModel.launchApp(app, this);
        }
    }

    // Word of the day: the word WordOfTheDayWorker saved, in the daily-word colour and size and the home
    // font; hidden while there is none. Read again, with the background colour, each time the home screen
    // comes back.
    @Override
    public void onResume() {
        super.onResume();
        TextView word = requireView().findViewById(R.id.dailyWord);
        String text = prefs.preferences.getString("DAILY_WORD", "");
        word.setText(text);
        word.setTextColor(prefs.getColor("DAILY_WORD_COLOR"));
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getSize("DAILY_WORD_SIZE_TEXT"));
        Typeface typeface = FontLoader.typefaces.get(FontTarget.HOME);
        if (typeface != null) word.setTypeface(typeface);
        requireView().setBackgroundColor(prefs.getColor("BACKGROUND_COLOR"));
        word.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Opens the app drawer to launch an app. */
    public void showAppList() {
        NavHostFragment.findNavController(this).navigate(R.id.appListFragment);
    }

    /** A long press on the home screen (OpenSettingsBlock) opens Settings. */
    public boolean openSettings() {
        NavHostFragment.findNavController(this).navigate(R.id.settingsFragment);
        return true;
    }
}
