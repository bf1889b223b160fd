package com.github.codeworkscreativehub.mlauncher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function2;

import unnamed.AppInfo;
import unnamed.BindingHolder;
import unnamed.ComposeContentFactory;
import unnamed.SettingsViewModel;

/** The settings screen: a ComposeView showing the settings pages (ComposeContentFactory). */
public class SettingsFragment extends Fragment {
    public AppInfo prefs;
    public SettingsViewModel viewModel;
    public BindingHolder holder;
    /** The page shown: "main" or a sub-page name (ScreenCategorySetter sets it). */
    public final MutableState<Object> screen = SnapshotStateKt.mutableStateOf("main", SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext());
        holder = new BindingHolder(view, view, (byte) 0);
        return holder.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        prefs = new AppInfo(requireContext());
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        ((ComposeView) holder.secondary).setContent(
                (Function2) ComposableLambdaKt.composableLambdaInstance(497859932, true, new ComposeContentFactory(this, (byte) 0)));
    }
}
