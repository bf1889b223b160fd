/*
 * Turns touches on the home screen of a started launcher into the actions saved in preferences and
 * checks each result: swipes by direction and length, double tap, long press, and the DeviceAdmin
 * receiver's toasts. start builds the launcher before each test and keeps its home layout and an
 * AppInfo on its preferences. The helpers send MotionEvents to the home layout from the middle of
 * the screen, (160, 235), and then idle the looper. saveApp writes the app for a gesture slot,
 * started() reads back the next started intent, and locked() asks KeyguardManager whether the lock
 * gesture took effect. Locking needs the device admin that makeAdmin sets up.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.mlauncher.R;
import com.github.codeworkscreativehub.mlauncher.helper.receivers.DeviceAdmin;
import unnamed.AppInfo;

/** Gestures on the home screen of the started launcher (default screen: 320 x 470 px at 160 dpi). */
@RunWith(RobolectricTestRunner.class)
public class HomeGesturesTest {
    /**
     * Rebuilt in start for every test; started() reads the intents this activity launches.
     */
    MainActivity activity;
    /**
     * Target of every synthetic touch.
     */
    View home;
    /**
     * Preferences of the started activity, which tests edit before they send a gesture.
     */
    AppInfo prefs;

    @Before
    public void start() {
        MainActivityTest.skipOnboarding();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home = activity.findViewById(R.id.homeAppsLayout);
        prefs = new AppInfo(activity);
    }

    /**
     * Writes the three keys of one gesture slot, using pkg as both the name and the package and
     * pkg + ".Main" as the activity. For example, slot DOUBLE_TAP with com.tap gives com.tap.Main,
     * which is what started() returns.
     */
    void saveApp(String slot, String pkg) {
        prefs.preferences.edit().putString("APP_NAME_" + slot, pkg).putString("APP_PACKAGE_" + slot, pkg)
                .putString("APP_ACTIVITY_" + slot, pkg + ".Main").apply();
    }

    /**
     * at is measured from down, so the events of one gesture share a down time.
     */
    void touch(int action, long down, long at, float x, float y) {
        home.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0));
    }

    /** A straight drag of (dx, dy) px from the middle, in ten moves over {@code ms}. */
    void swipe(float dx, float dy, long ms) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, 0, 160, 235);
        // Move i is i tenths of the way and of the time, e.g. dy -100 over 100 ms moves 10 px
        // every 10 ms.
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, down, ms * i / 10, 160 + dx * i / 10, 235 + dy * i / 10);
        touch(MotionEvent.ACTION_UP, down, ms, 160 + dx, 235 + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two taps of 50 ms each at the middle, the second going down 150 ms after the first.
     */
    void doubleTap() {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, 0, 160, 235);
        touch(MotionEvent.ACTION_UP, down, 50, 160, 235);
        touch(MotionEvent.ACTION_DOWN, down + 150, 0, 160, 235);
        touch(MotionEvent.ACTION_UP, down + 150, 50, 160, 235);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing started, the class name for an explicit intent, or the action
     * otherwise, e.g. ACTION_ADD_DEVICE_ADMIN.
     */
    String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    boolean locked() {
        // Reflects the lock the launcher requests through the device policy manager.
        return activity.getSystemService(KeyguardManager.class).isDeviceLocked();
    }

    void makeAdmin() {
        // Registers the launcher's DeviceAdmin as the active admin, so a lock gesture locks
        // instead of asking for admin rights.
        shadowOf(activity.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(activity, DeviceAdmin.class));
    }

    @Test
    public void swipeOpensTheAppSavedForItsDirectionAndLength() {
        saveApp("SHORT_SWIPE_UP", "com.short.up");
        // Writes straight to the app.mlauncher.prefs file with commit, making the short swipe up
        // open its saved app.
        activity.getSharedPreferences("app.mlauncher.prefs", Context.MODE_PRIVATE).edit().putString("SWIPE_UP_ACTION", "OpenApp").commit();
        saveApp("LONG_SWIPE_UP", "com.long.up");
        saveApp("LONG_SWIPE_LEFT", "com.long.left");
        swipe(0, -100, 100);  // 0.6 in of a 2.9 in height: short
        assertEquals("com.short.up.Main", started());
        swipe(0, -300, 100);  // 1.9 in, over half the height: long
        assertEquals("com.long.up.Main", started());
        swipe(-150, 0, 100);  // 0.9 in of a 2 in width: short, and no app is saved for it
        assertNull(started());
        swipe(-200, 0, 100);
        assertEquals("com.long.left.Main", started());
        swipe(0, -100, 1000); // 100 px/s: too slow
        swipe(0, -30, 20);    // fast, but under a tenth of the height
        assertNull(started());
        // The long left swipe is also logged under the mLauncher tag.
        assertTrue(ShadowLog.getLogsForTag("mLauncher").stream().anyMatch(l -> l.msg.equals("SwipeLeft Long Gesture")));
    }

    @Test
    public void swipeSetToLockScreenLocksAndAnUnknownActionOpensTheApp() {
        makeAdmin();
        // "Gone" is not a known action; the long swipe right must still open its saved app.
        prefs.preferences.edit().putString("SWIPE_DOWN_ACTION", "LockScreen").putString("LONG_SWIPE_RIGHT_ACTION", "Gone").apply();
        saveApp("LONG_SWIPE_RIGHT", "com.long.right");
        // 200 px right is a long swipe, just as 200 px left was.
        swipe(200, 0, 100);
        assertEquals("com.long.right.Main", started());
        assertFalse(locked());
        // A short swipe down, set to LockScreen, locks the device.
        swipe(0, 100, 100);
        assertTrue(locked());
    }

    @Test
    public void doubleTapLocksByDefaultAsksForTheDeviceAdminFirstAndTreatsUnknownAsLock() {
        doubleTap();
        // With no active admin, the double tap asks to add the device admin and does not lock.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, started());
        assertFalse(locked());
        makeAdmin();
        // An unknown double-tap action is treated as the lock.
        prefs.preferences.edit().putString("DOUBLE_TAP_ACTION", "Gone").apply();
        doubleTap();
        assertTrue(locked());
    }

    @Test
    public void doubleTapSetToOpenAppOpensItsAppOrElseRestartsTheLauncher() {
        prefs.preferences.edit().putString("DOUBLE_TAP_ACTION", "OpenApp").apply();
        // OpenApp with no app saved for the double tap restarts the launcher: MainActivity with
        // CLEAR_TASK, and the process is killed.
        doubleTap();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        saveApp("DOUBLE_TAP", "com.tap");
        doubleTap();
        assertEquals("com.tap.Main", started());
    }

    @Test
    public void longPressIsDetectedAndLogged() {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, 0, 160, 235);
        // Advances the clock one second while the finger is down, past the long-press delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, down, 1000, 160, 235);
        assertTrue(ShadowLog.getLogsForTag("mLauncher").stream().anyMatch(l -> l.msg.equals("LongPress Gesture")));
    }

    @Test
    public void deviceAdminTellsWhenItIsEnabledOrDisabled() {
        ComponentName admin = new ComponentName(activity, DeviceAdmin.class);
        // An explicit broadcast to the DeviceAdmin component delivers the enabled action to it.
        activity.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device Admin Enabled", ShadowToast.getTextOfLatestToast());
        activity.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device Admin Disabled", ShadowToast.getTextOfLatestToast());
    }
}
