package com.github.codeworkscreativehub.mlauncher.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
        openAppListOnSwipeUp(view);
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
            if (!app.activityPackage.isEmpty()) {
                text.setOnClickListener(v -> viewModel.launchApp(app, this));
            }
            layout.addView(text);
        }
    }

    // App drawer (issue 4)

    /** Opens the app drawer to launch an app. */
    public void showAppList() {
        NavHostFragment.findNavController(this).navigate(R.id.appListFragment);
    }

    /** A fling up on the home screen opens the app drawer (until the home gestures join). */
    private void openAppListOnSwipeUp(View view) {
        GestureDetector detector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY >= 0 || Math.abs(velocityY) < Math.abs(velocityX)) return false;
                showAppList();
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
