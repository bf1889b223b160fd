/*
 * The shadow PinnedLauncherApps serves ShortcutManager's pinned shortcuts to the launcher and
 * records each start in the static started list. It throws for the profile held in failsIn, and
 * setUp resets both of these statics before every test. pin() builds the confirm-pin intent
 * carrying a Request, resolves the activity the manifest routes it to, types a name into the
 * dialog and accepts. The tests check the alias stored under app.mlauncher/shortcut:<id>, that
 * aliases survive losing the shortcut host permission, and that a start failing in one profile is
 * followed by one in the other.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.codeworkscreativehub.mlauncher.ui.shortcuts.PinShortcutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.mlauncher.R;

import unnamed.AppInfo;

/**
 * Pinned shortcuts: another app's pin request, confirmed in PinShortcutActivity, then listed in the
 * app drawer and started from it. ShortcutManager's shadow holds the pinned shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PinnedShortcutsTest.PinnedLauncherApps.class)
public class PinnedShortcutsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
    /**
     * Static so that the shadow, a separate object, can append to it; setUp clears it before each
     * test.
     */
    static final List<String> started = new ArrayList<>();
    /**
     * The user whose start throws; while it is null every start is recorded.
     */
    static UserHandle failsIn;

    /**
     * Robolectric's LauncherApps answers only queries that match dynamic shortcuts too and cannot
     * start one: here the pinned shortcuts are ShortcutManager's (own profile), and a start is recorded.
     */
    @Implements(LauncherApps.class)
    public static class PinnedLauncherApps extends ShadowLauncherApps {
        @Implementation
        protected List<ShortcutInfo> getShortcuts(LauncherApps.ShortcutQuery query, UserHandle user) {
            Context context = RuntimeEnvironment.getApplication();
            // Only the app's own profile has pinned shortcuts; a query for any other user gets an
            // empty list.
            return user.equals(Process.myUserHandle()) ? context.getSystemService(ShortcutManager.class).getPinnedShortcuts() : List.of();
        }

        @Implementation
        protected void startShortcut(String packageName, String id, Rect bounds, Bundle options, UserHandle user) {
            // The thrown exception is how the last test makes the first profile fail and checks
            // that another profile is tried.
            if (user.equals(failsIn)) throw new IllegalStateException("locked profile");
            // Entries read like "app.mlauncher/compose in 0": package, shortcut id and user id.
            started.add(packageName + "/" + id + " in " + user.getIdentifier());
        }
    }

    /** The system's side of a pin request: accepting pins the shortcut. */
    private class Request extends IPinItemRequest.Default {
        final ShortcutInfo info;

        Request(String id, String label) {
            // The short label is the request's own name; a blank typed name stores no alias, as
            // the first test checks.
            info = new ShortcutInfo.Builder(context, id).setShortLabel(label).setIntent(new Intent(Intent.ACTION_VIEW)).build();
        }

        @Override public boolean isValid() { return true; }
        @Override public ShortcutInfo getShortcutInfo() { return info; }
        /**
         * Accepting pins through ShortcutManager, whose shadow then returns the shortcut from
         * getPinnedShortcuts, which the shadow LauncherApps reads.
         */
        @Override public boolean accept(Bundle options) { return shortcuts.requestPinShortcut(info, null); }
    }

    @Before
    public void setUp() {
        MainActivityTest.skipOnboarding();
        started.clear();
        failsIn = null;
        // Host permission lets the launcher query shortcuts; one test turns it off again.
        shadowOf(context.getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);
    }

    /** Starts the activity that answers the system's confirm-pin intent, types the name and accepts. */
    private PinShortcutActivity pin(String id, String label, String typed) {
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).setPackage(context.getPackageName())
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(new Request(id, label), LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        // Resolving by action and package checks that the manifest routes confirm-pin to an
        // activity; setting the class name then starts exactly that component.
        ResolveInfo answer = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, answer.activityInfo.name);
        PinShortcutActivity activity = Robolectric.buildActivity(PinShortcutActivity.class, intent).setup().get();
        // The dialog's own view is the EditText for the name, and the positive button accepts the
        // request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the accept, such as the toast, finish before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPinRequestIsPinnedWithTheTypedNameOrItsOwnLabel() {
        AppInfo prefs = new AppInfo(context);
        // " Write " is stored as "Write", so the typed name is trimmed; the activity finishes
        // after accepting.
        assertTrue(pin("compose", "Compose", " Write ").isFinishing());
        assertEquals("Shortcut added", ShadowToast.getTextOfLatestToast());
        assertEquals("Write", prefs.getAppAlias("app.mlauncher/shortcut:compose"));

        pin("inbox", "Inbox", "");
        // An empty name stores no alias key at all, yet the shortcut is still pinned, making two.
        assertFalse(prefs.preferences.contains("app.mlauncher/shortcut:inbox_ALIAS"));
        assertEquals(2, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void shortcutNamesStayWhileTheShortcutsCannotBeRead() {
        pin("compose", "Compose", "Write");
        // Without host permission the shortcuts cannot be read: the drawer lists only the
        // installed app, but the saved alias is kept.
        shadowOf(context.getSystemService(LauncherApps.class)).setHasShortcutHostPermission(false);
        AppDrawerTest.install("com.example.mail", "Mail", Process.myUserHandle());
        assertEquals(List.of("Mail"), AppDrawerTest.rows(AppDrawerTest.openDrawer()));
        assertEquals("Write", new AppInfo(context).getAppAlias("app.mlauncher/shortcut:compose"));
    }

    @Test
    public void aPinnedShortcutShowsInTheDrawerAndStartsInItsOwnProfileFirst() {
        // Adds profile 10 next to the own profile 0, so there are two users a start can go to.
        shadowOf(context.getSystemService(UserManager.class)).addProfile(0, 10, "Work", 0);
        pin("compose", "Compose", "Write");
        MainActivity activity = AppDrawerTest.openDrawer();
        assertEquals(List.of("Write"), AppDrawerTest.rows(activity));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // The first click succeeds in profile 0. Once failsIn is set, the second click throws
        // there, and the recorded start in profile 10 shows the launcher tried the other profile.
        failsIn = Process.myUserHandle();
        list.getChildAt(0).performClick();
        assertEquals(List.of("app.mlauncher/compose in 0", "app.mlauncher/compose in 10"), started);
    }
}
