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
 * gesture's own handler for OpenApp or runGestureAction otherwise, then log.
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
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new OpenSettingsBlock(homeFragment, null, 0));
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
        GestureAction gestureAction = appInfo.getLongSwipeDownAction();
        // Only OpenApp reaches openLongSwipeDownApp(). Every other action goes through runGestureAction.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openLongSwipeDownApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getLongSwipeLeftAction();
        // Same shape as onLongSwipeDown: getLongSwipeLeftAction() supplies the action, and openLongSwipeLeftApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openLongSwipeLeftApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getLongSwipeRightAction();
        // Same shape: getLongSwipeRightAction() supplies the action, and openLongSwipeRightApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openLongSwipeRightApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getLongSwipeUpAction();
        // Same shape: getLongSwipeUpAction() supplies the action, and openLongSwipeUpApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openLongSwipeUpApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getSwipeDownAction();
        // Short swipe down: getSwipeDownAction() supplies the action, and openShortSwipeDownApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openShortSwipeDownApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getSwipeLeftAction();
        // Short swipe left: getSwipeLeftAction() supplies the action, and openShortSwipeLeftApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openShortSwipeLeftApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getSwipeRightAction();
        // Short swipe right: getSwipeRightAction() supplies the action, and openShortSwipeRightApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openShortSwipeRightApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        GestureAction gestureAction = appInfo.getSwipeUpAction();
        // Short swipe up: getSwipeUpAction() supplies the action, and openShortSwipeUpApp() is the gesture's own handler.
        switch (gestureAction) {
            case OpenApp:
                homeFragment.openShortSwipeUpApp();
                break;
            default:
                homeFragment.runGestureAction(gestureAction);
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
        String actionName = appInfo.preferences.getString("DOUBLE_TAP_ACTION", "LockScreen");
        if (actionName == null) {
            actionName = "LockScreen";
        }
        try {
            // A stored name that matches no GestureAction constant falls back to LockScreen instead of
            // throwing.
            gestureAction = GestureAction.valueOf(actionName);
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
                if (appInfo2.getApp("DOUBLE_TAP").activityPackage.length() > 0) {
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
                    viewModel.launchApp(appInfo3.getApp("DOUBLE_TAP"), homeFragment);
                    break;
                } else {
                    Context context = homeFragment.requireContext();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    Intent restartIntent = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
                    // This uses a scope of its own, not the fragment's as the long press does.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CoroutineBlock(context, restartIntent, null, 2));
                    break;
                }
            }
            // Both OpenApp branches break, so nothing falls through into runGestureAction.
            default:
                homeFragment.runGestureAction(gestureAction);
                break;
        }
        DebugLog.log("DoubleTap Gesture");
    }
}
