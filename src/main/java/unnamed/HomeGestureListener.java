package unnamed;

import android.content.Context;
import android.content.Intent;

import com.github.codeworkscreativehub.mlauncher.ui.HomeFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Every gesture handler has the same shape: require prefs, read that gesture's action, run the
 * gesture's own handler for OpenApp or T otherwise, then log.
 */
public final class HomeGestureListener extends GestureCallback {
    public final HomeFragment fragment;

    public HomeGestureListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onLongPress() {
        DebugLog.log("LongPress Gesture");
        HomeFragment homeFragment = this.fragment;
        // Long press never reads prefs. It always launches OpenSettingsBlock with a scope taken from the
        // fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new OpenSettingsBlock(homeFragment, null, (byte) 0));
    }

    @Override
    public final void onLongSwipeDown() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        // A null prefs field means prefs are not set. The check reports "prefs", and throw null
        // stops the handler either way.
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.k0();
        // Only OpenApp reaches V(). Every other action goes through T.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.V();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        // The log line comes after the action, so it is skipped if the action throws.
        DebugLog.log("SwipeDown Long Gesture");
    }

    @Override
    public final void onLongSwipeLeft() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.l0();
        // Same shape as onLongSwipeDown: l0() supplies the action, and W() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.W();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeLeft Long Gesture");
    }

    @Override
    public final void onLongSwipeRight() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.m0();
        // Same shape: m0() supplies the action, and X() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.X();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeRight Long Gesture");
    }

    @Override
    public final void onLongSwipeUp() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.o0();
        // Same shape: o0() supplies the action, and Y() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.Y();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeUp Long Gesture");
    }

    @Override
    public final void onSwipeDown() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.y0();
        // Short swipe down: y0() supplies the action, and Z() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.Z();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeDown Short Gesture");
    }

    @Override
    public final void onSwipeLeft() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.z0();
        // Short swipe left: z0() supplies the action, and a0() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.a0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeLeft Short Gesture");
    }

    @Override
    public final void onSwipeRight() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.A0();
        // Short swipe right: A0() supplies the action, and b0() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.b0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeRight Short Gesture");
    }

    @Override
    public final void onSwipeUp() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        GestureAction gestureAction = appInfo.C0();
        // Short swipe up: C0() supplies the action, and c0() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.c0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("SwipeUp Short Gesture");
    }

    @Override
    public final void onDoubleTap() {
        GestureAction gestureAction;
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.prefs;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // A missing key or a stored null both become "LockScreen".
        String string = appInfo.preferences.getString("DOUBLE_TAP_ACTION", "LockScreen");
        if (string == null) {
            string = "LockScreen";
        }
        try {
            // A stored name that matches no GestureAction constant falls back to LockScreen instead of
            // throwing.
            gestureAction = GestureAction.valueOf(string);
        } catch (IllegalArgumentException e) {
            gestureAction = GestureAction.LockScreen;
        }
        switch (gestureAction) {
            case OpenApp: {
                DebugLog.log("Open Double Tap App");
                AppInfo appInfo2 = homeFragment.prefs;
                if (appInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // A non-empty package on the DOUBLE_TAP entry sends that entry to viewModel.launchApp. Otherwise
                // a restart-task intent for this package's launch activity is launched.
                if (appInfo2.W0("DOUBLE_TAP").activityPackage.length() > 0) {
                    SettingsViewModel viewModel = homeFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    AppInfo appInfo3 = homeFragment.prefs;
                    if (appInfo3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    viewModel.launchApp(appInfo3.W0("DOUBLE_TAP"), homeFragment);
                    break;
                } else {
                    Context context = homeFragment.requireContext();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    Intent restartIntent = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
                    // This uses a scope of its own, not the fragment's as the long press does.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CoroutineBlock(context, restartIntent, null, (byte) 2));
                    break;
                }
            }
            // Both OpenApp branches break, so nothing falls through into T.
            default:
                homeFragment.T(gestureAction);
                break;
        }
        DebugLog.log("DoubleTap Gesture");
    }
}
