/*
 * Shows the app list for one of several modes chosen by the navigation arguments: launching,
 * choosing an app for a home slot, or the hidden apps. The activity-scoped SettingsViewModel loads
 * the apps. Its appList LiveData and every edit of the search field both feed updateAppList, which
 * filters against the full list and applies only the row differences. A tapped row goes to
 * appClicked. The header can swap the RecyclerView over to a ContactListAdapter, whose taps dial
 * through callContact. onViewCreated fills every field, so the other methods depend on it having
 * run first.
 */
package com.github.codeworkscreativehub.mlauncher.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.mlauncher.R;
import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.ContactItem;
import unnamed.ContactListAdapter;
import unnamed.Helpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import unnamed.AppDrawerAdapter;
import unnamed.AppDrawerFlag;
import unnamed.AppDrawerScrollListener;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.DeferredTask;
import unnamed.DrawerBinding;
import unnamed.IconOverlay;
import unnamed.KeyboardPrefs;
import unnamed.ListDiffCallback;
import unnamed.SettingsViewModel;

/**
 * The app drawer (navigation destination appListFragment): every app of every profile, searched by
 * the field on top and opened on tap. Arguments: flag (an AppDrawerFlag name), n (the home slot a
 * pick is for) and profileType.
 */
public class AppDrawerFragment extends Fragment {
    public DrawerBinding binding;
    public AppInfo prefs;
    public SettingsViewModel viewModel;
    public AppDrawerAdapter appsAdapter;
    public AppDrawerFlag flag;
    public int homeSlot;
    public String profileType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // prefs is created here because onViewCreated and the adapter read it.
        prefs = new AppInfo(requireContext());
        binding = DrawerBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without arguments the drawer launches apps for slot 0 and the SYSTEM profile; a flag
        // string that is no AppDrawerFlag name makes valueOf throw.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        flag = AppDrawerFlag.valueOf(args.getString("flag", "LaunchApp"));
        homeSlot = args.getInt("n", 0);
        profileType = args.getString("profileType", "SYSTEM");
        // Scoping the view model to the activity shares one instance, and its lists, with the
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        appsAdapter = new AppDrawerAdapter(this, prefs);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(appsAdapter);
        binding.recyclerView.addOnScrollListener(new AppDrawerScrollListener(appsAdapter, this, new Ref.ObjectRef<>()));
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search runs again over the full list already held in allApps, so typing
                // never reloads the apps.
                updateAppList(appsAdapter.allApps, appsAdapter);
            }
        });
        // Observing with the view lifecycle drops this observer when the view is destroyed, so no
        // update reaches a dead binding.
        viewModel.appList.observe(getViewLifecycleOwner(), list -> {
            Objects.requireNonNull(list);
            updateAppList(list, appsAdapter);
        });
        setUpContactsAndHiddenApps();
        // The callback is always enabled and so always consumes back; when isBackAllowed is false,
        // back does nothing at all.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isBackAllowed()) NavHostFragment.findNavController(AppDrawerFragment.this).popBackStack();
            }
        });

        // Only the launch mode asks for recent apps; the third argument requests the hidden apps
        // in that view.
        boolean withRecent = flag == AppDrawerFlag.LaunchApp;
        viewModel.getAppList(requireContext(), withRecent, flag == AppDrawerFlag.HiddenApps);
        // When the usage-access task runs, the keyboard is not shown, because the two branches
        // exclude each other.
        if (withRecent && prefs.isRecentAppsDisplayed() && !hasUsageAccess(requireContext())) {
            new DeferredTask(requireContext(), 3).run();
        } else if (KeyboardPrefs.isAutoShow(requireContext())) {
            showKeyboard(binding.search);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Aliases may have changed while away: the rows are redrawn once the list is laid out.
        binding.recyclerView.post(this::refreshApps);
    }

    /** Shows the apps of the list that match the search field, moving only the rows that changed. */
    public void updateAppList(List list, AppDrawerAdapter adapter) {
        // allApps is replaced before filtering so later search edits use the newest list.
        adapter.allApps = list;
        List<AppItem> shown = adapter.filtered(binding.search.getText().toString());
        // The old rows are copied before apps is replaced so the diff compares against a snapshot.
        // For example, old rows [A, B, C] and a search matching only B give removals of A and C.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(new ArrayList(adapter.apps), shown));
        adapter.apps = shown;
        diff.dispatchUpdatesTo(adapter);
    }

    public static void hideKeyboard(View view) {
        // The keyboard is hidden for the window that holds the view, found through its window
        // token.
        view.getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        // The view is focused first and the show is posted, so the request reaches the input
        // method after the focus change has been handled.
        view.post(() -> showSoftInput(view));
    }

    private static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Usage access is an app-op rather than a runtime permission; only MODE_ALLOWED counts, so
        // MODE_DEFAULT is treated as no access.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Redraws the rows (posted from onResume). */
    private void refreshApps() {
        AppDrawerAdapter appsAdapter = this.appsAdapter;
        if (appsAdapter != null) {
            appsAdapter.refresh();
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appsAdapter");
            throw null;
        }
    }

    private static void showSoftInput(View view) {
        view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Whether back closes the drawer. */
    private boolean isBackAllowed() {
        if (IconOverlay.isEnabled(requireContext())) {
            binding.getClass();
            // With the icon overlay enabled, back is ignored while the flipper shows child 0 and
            // closes the drawer for any other child.
            return binding.viewFlipper.getDisplayedChild() != 0;
        }
        return true;
    }

    // Home-screen slots

    /** A tapped row: with SetHomeApp the app goes into home slot homeSlot and the drawer returns; otherwise it opens. */
    public void appClicked(AppItem app) {
        if (flag == AppDrawerFlag.SetHomeApp) {
            // The app is stored under homeSlot from the arguments, and popping back returns to the
            // screen that opened the drawer.
            prefs.setHomeApp(homeSlot, app);
            NavHostFragment.findNavController(this).popBackStack();
        } else {
            viewModel.launchApp(app, this);
        }
    }

    // Rename, hide, lock and contacts
    public ContactListAdapter contactsAdapter;

    /** The header above the list (not in the hidden-apps view): Contacts switches the list to them, Hidden apps opens that view. */
    private void setUpContactsAndHiddenApps() {
        contactsAdapter = new ContactListAdapter(this::callContact);
        viewModel.contactList.observe(getViewLifecycleOwner(), list -> showContacts(list, contactsAdapter));
        // The hidden-apps view has no header, so it offers neither contacts nor a further
        // hidden-apps view.
        binding.root.findViewById(R.id.drawerHeader).setVisibility(isNotHiddenAppsView() ? View.VISIBLE : View.GONE);
        binding.root.findViewById(R.id.contacts).setOnClickListener(v -> {
            // Clearing the listeners removes the app list's scroll listener before one bound to
            // the contacts adapter is added.
            binding.recyclerView.clearOnScrollListeners();
            binding.recyclerView.addOnScrollListener(new AppDrawerScrollListener(contactsAdapter, new Ref.ObjectRef<>(), this));
            binding.recyclerView.setAdapter(contactsAdapter);
            // The request fills contactList, whose observer set above passes the result to
            // showContacts.
            viewModel.getContactList(requireContext());
        });
        binding.root.findViewById(R.id.hiddenApps).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("flag", AppDrawerFlag.HiddenApps.name());
            // Navigating to the same destination pushes a second drawer in HiddenApps mode, so
            // back returns to this one.
            NavHostFragment.findNavController(this).navigate(R.id.appListFragment, args);
        });
    }

    /** Loads the list again (after an app was hidden or unhidden). */
    public void reloadApps() {
        // The flags mirror the first load in onViewCreated, so the reload asks for the same kind
        // of list.
        viewModel.getAppList(requireContext(), flag == AppDrawerFlag.LaunchApp, flag == AppDrawerFlag.HiddenApps);
    }

    /** Whether the drawer lists the apps to hide, not the hidden ones. */
    public boolean isNotHiddenAppsView() {
        return flag != AppDrawerFlag.HiddenApps;
    }

    /** A tap on a contact: dials its number, then leaves the drawer. */
    public Unit callContact(ContactItem contact) {
        contact.getClass();
        viewModel.getClass();
        String phoneNumber = contact.phoneNumber;
        // A blank number only logs; the drawer is still closed below.
        if (StringsKt.isBlank(phoneNumber)) {
            Log.e("CallContact", "No phone number available for " + contact.name, null);
        } else {
            if (isAttachedToHost()) {
                Helpers.hideKeyboard(this);
            }
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Objects.requireNonNull(uri);
            intent.setData(uri);
            hostContext().startActivity(intent);
        }
        // The drawer is popped in both branches, after the dial intent has been started.
        NavHostFragment.findNavController(this).popBackStack();
        return Unit.INSTANCE;
    }

    /** The contact list arrived: the rows come in with the from-bottom animation. */
    public Unit showContacts(List list, ContactListAdapter adapter) {
        Objects.requireNonNull(list);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(hostContext(), R.anim.layout_anim_from_bottom);
        binding.getClass();
        binding.recyclerView.setLayoutAnimation(animation);
        // One copy backs both the full and the filtered contact lists, so the list starts
        // unfiltered.
        ArrayList contacts = new ArrayList<>(list);
        adapter.getClass();
        adapter.allContacts = contacts;
        adapter.filteredContacts = contacts;
        adapter.refresh();
        onContactsUpdated(list);
        return Unit.INSTANCE;
    }

    /** Plays the rows' layout animation once the contacts are in the adapter. */
    public void onContactsUpdated(List list) {
        // The animation set in showContacts plays on the next layout of the list.
        binding.recyclerView.scheduleLayoutAnimation();
    }

    public boolean isAttachedToHost() {
        return isAdded();
    }

    public Context hostContext() {
        return requireContext();
    }
}
