/*
 * Listens to the drawer's RecyclerView and reacts in two ways. When scrolling starts or stops, it
 * hides or shows the search keyboard, or navigates up out of the fragment. While scrolling, it
 * picks one visible row, works out that row's section label and pushes the label to the sidebar.
 * The startedAtTop flag is written when a drag begins and read when the list goes idle, so the
 * idle decision depends on where the last drag started. The letterState holder is shared with the
 * caller, and the sidebar is written only when the label differs from the one already held there.
 */
package unnamed;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.codeworkscreativehub.mlauncher.ui.AppDrawerFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Variant 0 serves a ContactListAdapter of ContactItem and variant 1 an AppDrawerAdapter of AppItem. Both
 * toggle the keyboard and navigation on scroll state changes and update the sidebar letter while
 * scrolling.
 */
public final class AppDrawerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Held as a plain Adapter and cast in each branch; each constructor sets a variant matching
     * the adapter type it takes, so the casts hold.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Holds the last label sent to the sidebar, so repeated scroll events over the same section do
     * not call setSelectedLetter again.
     */
    public final Ref.ObjectRef<String> letterState;
    public final AppDrawerFragment fragment;
    public final int variant;
    /**
     * True when the most recent drag began with the list unable to scroll up, meaning it was
     * already at the top.
     */
    public boolean startedAtTop;

    public AppDrawerScrollListener(ContactListAdapter listAdapter, Ref.ObjectRef<String> letterState, AppDrawerFragment fragment) {
        // Variant 0 selects the contact branches; variant 1 falls through to the default branches.
        this.variant = 0;
        this.adapter = listAdapter;
        this.letterState = letterState;
        this.fragment = fragment;
    }

    public AppDrawerScrollListener(AppDrawerAdapter appAdapter, AppDrawerFragment fragment, Ref.ObjectRef<String> letterState) {
        this.variant = 1;
        this.adapter = appAdapter;
        this.fragment = fragment;
        this.letterState = letterState;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.variant) {
            case 0:
                // Settling is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The bottom check comes first, so a list that fits on screen (unable to
                    // scroll either way) only hides the keyboard here and never reaches the top
                    // logic.
                    if (!recyclerView.canScrollVertically(1)) {
                        AppDrawerFragment.hideKeyboard(this.fragment.binding.search);
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        // A drag that began at the top and settled at the top leaves the screen;
                        // reaching the top from further down instead reopens the keyboard, if
                        // auto-show is enabled.
                        if (this.startedAtTop) {
                            NavHostFragment.findNavController(this.fragment).navigateUp();
                        } else if (KeyboardPrefs.isAutoShow(this.fragment.requireContext())) {
                            this.fragment.showKeyboard(this.fragment.binding.search);
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    boolean canScrollUp = recyclerView.canScrollVertically(-1);
                    // Recorded at drag start so the later IDLE callback can tell where the gesture
                    // began.
                    this.startedAtTop = !canScrollUp;
                    if (!canScrollUp && KeyboardPrefs.isAutoShow(this.fragment.requireContext())) {
                        AppDrawerFragment.hideKeyboard(this.fragment.binding.search);
                    }
                    // When the content fits entirely, the idle branch would only hide the
                    // keyboard, so navigation up happens here at drag start.
                    if (this.startedAtTop && !recyclerView.canScrollVertically(1)) {
                        NavHostFragment.findNavController(this.fragment).navigateUp();
                    }
                }
                return;
            default: {
                AppDrawerAdapter appAdapter = (AppDrawerAdapter) this.adapter;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // selectedPosition -1 means no selection; while a row is selected, the idle
                    // branch neither hides nor shows the keyboard, but it can still navigate up.
                    boolean hasSelection = appAdapter != null && appAdapter.selectedPosition != -1;
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!hasSelection) {
                            AppDrawerFragment.hideKeyboard(this.fragment.binding.search);
                        }
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        if (this.startedAtTop) {
                            NavHostFragment.findNavController(this.fragment).navigateUp();
                        } else if (!hasSelection && KeyboardPrefs.isAutoShow(this.fragment.requireContext())) {
                            this.fragment.showKeyboard(this.fragment.binding.search);
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (appAdapter != null) {
                        // Every drag clears the adapter's selection before the keyboard and
                        // navigation checks.
                        appAdapter.clearSelection();
                    }
                    boolean canScrollUp = recyclerView.canScrollVertically(-1);
                    this.startedAtTop = !canScrollUp;
                    if (!canScrollUp && KeyboardPrefs.isAutoShow(this.fragment.requireContext())) {
                        AppDrawerFragment.hideKeyboard(this.fragment.binding.search);
                    }
                    if (this.startedAtTop && !recyclerView.canScrollVertically(1)) {
                        NavHostFragment.findNavController(this.fragment).navigateUp();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.variant) {
            case 0: {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager gives first and last visible positions; with any
                // other layout manager, no label is computed.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                int itemCount = linearLayoutManager.getItemCount();
                if (itemCount != 0) {
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // A position of -1 means no row is visible, so nothing is updated.
                    if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
                        // Near the start, the first visible row is used so the top section shows;
                        // when the last visible row is within two of the end, that row is used so
                        // the final sections can be reached; otherwise the midpoint is used. With
                        // 100 items: first 1, last 12 gives 1; first 90, last 99 gives 99; first
                        // 10, last 20 gives 15.
                        int middlePosition = firstVisiblePosition > 1 ? lastVisiblePosition >= itemCount - 2 ? lastVisiblePosition : (firstVisiblePosition + lastVisiblePosition) / 2 : firstVisiblePosition;
                        // itemCount is non-zero here, so the range 0..itemCount-1 is valid.
                        int safeIndex = RangesKt.coerceIn(middlePosition, 0, itemCount - 1);
                        ContactListAdapter adapter = (ContactListAdapter) this.adapter;
                        if (adapter == null) {
                            return;
                        }
                        // The layout manager's count can differ from filteredContacts, so an index
                        // outside the list yields null and the update is skipped.
                        ContactItem item = (safeIndex < 0 || safeIndex >= adapter.filteredContacts.size()) ? null : adapter.filteredContacts.get(safeIndex);
                        if (item == null) {
                            return;
                        }
                        // An empty name yields no character, and the sidebar keeps its current
                        // letter.
                        Character firstChar = StringsKt.firstOrNull(item.name);
                        if (firstChar == null) {
                            return;
                        }
                        String letter = String.valueOf(Character.toUpperCase(firstChar.charValue()));
                        if (letter != null && !letter.equals(this.letterState.element)) {
                            this.letterState.element = letter;
                            DrawerBinding bindings = this.fragment.binding;
                            // getClass() throws NullPointerException here if binding is null,
                            // before the sidebar is touched.
                            bindings.getClass();
                            bindings.sidebar.setSelectedLetter(letter);
                        }
                    }
                }
                return;
            }
            default: {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                int itemCount = linearLayoutManager.getItemCount();
                if (itemCount != 0) {
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
                        int middlePosition = firstVisiblePosition > 1 ? lastVisiblePosition >= itemCount - 2 ? lastVisiblePosition : (firstVisiblePosition + lastVisiblePosition) / 2 : firstVisiblePosition;
                        int safeIndex = RangesKt.coerceIn(middlePosition, 0, itemCount - 1);
                        AppDrawerAdapter adapter = (AppDrawerAdapter) this.adapter;
                        if (adapter == null) {
                            return;
                        }
                        // As in the contact branch, an index past the end of apps yields null
                        // instead of throwing.
                        AppItem item = (safeIndex < 0 || safeIndex >= adapter.apps.size()) ? null : adapter.apps.get(safeIndex);
                        if (item == null) {
                            return;
                        }
                        String appName = item.label;
                        String label = null;
                        AppCategory appType = item.category;
                        // Favorites always map to the star label, whatever their name.
                        if (appType == AppCategory.FAVORITE) {
                            label = "\u2605";
                        } else {
                            AppInfo prefs = this.fragment.prefs;
                            // prefs is a lateinit property; reading it before assignment throws
                            // UninitializedPropertyAccessException.
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            // The label depends on the drawer label mode; when sectionLabelOf
                            // gives null, the upper-cased first character of the name is used, and
                            // an empty name skips the update.
                            label = AppHelpers.sectionLabelOf(appName, prefs.getDrawerLabelMode());
                            if (label == null) {
                                Character firstChar = StringsKt.firstOrNull(appName);
                                if (firstChar == null) {
                                    return;
                                }
                                label = String.valueOf(Character.toUpperCase(firstChar.charValue()));
                            }
                        }
                        if (!label.equals(this.letterState.element)) {
                            this.letterState.element = label;
                            DrawerBinding bindings = this.fragment.binding;
                            bindings.getClass();
                            bindings.sidebar.setSelectedLetter(label);
                        }
                    }
                }
                return;
            }
        }
    }
}
