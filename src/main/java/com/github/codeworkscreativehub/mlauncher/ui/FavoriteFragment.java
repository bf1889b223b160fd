/*
 * onCreateView only inflates fragment_favorite. onViewCreated then loads the preferences and the
 * shared view model and wires the two buttons. Both buttons use FavoriteClickListener on this
 * fragment: 0 is add and 1 is remove.
 */
package com.github.codeworkscreativehub.mlauncher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.FavoriteClickListener;
import unnamed.SettingsViewModel;

/** The home-screen slots (nav destination favoriteFragment): add one and pick its app, or remove one. */
public class FavoriteFragment extends Fragment {
    public AppInfo prefs;
    public SettingsViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set here, not at construction, so prefs stays null until the view exists.
        prefs = new AppInfo(requireContext());
        // Scoped to the activity, so this is the same SettingsViewModel instance that HomeFragment
        // and AppDrawerFragment get.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        view.findViewById(R.id.addApp).setOnClickListener(new FavoriteClickListener(this, 0));
        view.findViewById(R.id.removeApp).setOnClickListener(new FavoriteClickListener(this, 1));
    }
}
