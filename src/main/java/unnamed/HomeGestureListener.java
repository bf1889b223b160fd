package unnamed;

import android.content.Context;
import android.content.Intent;

import com.github.codeworkscreativehub.mlauncher.ui.HomeFragment;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Every gesture handler has the same shape: require prefs, read that gesture's action, run the
 * gesture's own handler for case 1 or T otherwise, then log.
 */
public final class HomeGestureListener extends jy2 {
    public final HomeFragment fragment;

    public HomeGestureListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void B() {
        LinkedBlockingQueue queue = r10.b;
        c30.H("LongPress Gesture");
        HomeFragment homeFragment = this.fragment;
        j40 dispatcher = y90.a;
        // Long press never reads prefs. It always hands ws0 to p93.N with a scope taken from the
        // fragment.
        p93.N(i61.r(homeFragment), od1.a, null, new ws0(homeFragment, null, (byte) 0), 2);
    }

    @Override
    public final void C() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        // A null n0 means prefs are not set. fx0.Z reports "prefs", and throw null stops the
        // handler either way.
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.k0();
        // The switch map turns vx ordinals into case labels, so only the action mapped to 1
        // reaches V(). Every other action goes through T.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.V();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        // The log line comes after the action, so it is skipped if the action throws.
        c30.H("SwipeDown Long Gesture");
    }

    @Override
    public final void D() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.l0();
        // Same shape as C: l0() supplies the action, and W() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.W();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeLeft Long Gesture");
    }

    @Override
    public final void E() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.m0();
        // Same shape: m0() supplies the action, and X() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.X();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeRight Long Gesture");
    }

    @Override
    public final void F() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.o0();
        // Same shape: o0() supplies the action, and Y() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.Y();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeUp Long Gesture");
    }

    @Override
    public final void G() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.y0();
        // Short swipe down: y0() supplies the action, and Z() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.Z();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeDown Short Gesture");
    }

    @Override
    public final void H() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.z0();
        // Short swipe left: z0() supplies the action, and a0() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.a0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeLeft Short Gesture");
    }

    @Override
    public final void I() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.A0();
        // Short swipe right: A0() supplies the action, and b0() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.b0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeRight Short Gesture");
    }

    @Override
    public final void J() {
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        vx gestureAction = appInfo.C0();
        // Short swipe up: C0() supplies the action, and c0() is the gesture's own handler.
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1:
                homeFragment.c0();
                break;
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("SwipeUp Short Gesture");
    }

    @Override
    public final void y() {
        vx gestureAction;
        HomeFragment homeFragment = this.fragment;
        AppInfo appInfo = homeFragment.n0;
        if (appInfo == null) {
            fx0.Z("prefs");
            throw null;
        }
        // A missing key or a stored null both become "LockScreen".
        String string = appInfo.d.getString("DOUBLE_TAP_ACTION", "LockScreen");
        if (string == null) {
            string = "LockScreen";
        }
        try {
            // A stored name that matches no vx constant falls back to LockScreen instead of
            // throwing.
            gestureAction = vx.valueOf(string);
        } catch (IllegalArgumentException e) {
            gestureAction = vx.LockScreen;
        }
        switch (us0.$SwitchMap$unnamed$vx[gestureAction.ordinal()]) {
            case 1: {
                LinkedBlockingQueue queue = r10.b;
                c30.H("Open Double Tap App");
                AppInfo appInfo2 = homeFragment.n0;
                if (appInfo2 == null) {
                    fx0.Z("prefs");
                    throw null;
                }
                // A non-empty o on the DOUBLE_TAP entry sends that entry to viewModel.i. Otherwise
                // a restart-task intent for this package's launch activity is handed to p93.N.
                if (appInfo2.W0("DOUBLE_TAP").o.length() > 0) {
                    be1 viewModel = homeFragment.o0;
                    if (viewModel == null) {
                        fx0.Z("viewModel");
                        throw null;
                    }
                    AppInfo appInfo3 = homeFragment.n0;
                    if (appInfo3 == null) {
                        fx0.Z("prefs");
                        throw null;
                    }
                    viewModel.i(appInfo3.W0("DOUBLE_TAP"), homeFragment);
                    break;
                } else {
                    Context context = homeFragment.N();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    Intent restartIntent = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
                    j40 dispatcher = y90.a;
                    // This uses a scope from dz1.v, not from the fragment as the long press does.
                    p93.N(i61.r(dz1.v), od1.a, null, new r(context, restartIntent, null, (byte) 2), 2);
                    break;
                }
            }
            // Both case 1 branches break, so nothing falls through into T.
            default:
                homeFragment.T(gestureAction);
                break;
        }
        LinkedBlockingQueue queue = r10.b;
        c30.H("DoubleTap Gesture");
    }
}
