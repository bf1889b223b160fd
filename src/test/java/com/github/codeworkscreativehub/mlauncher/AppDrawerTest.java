/*
 * Exercises the drawer's list in a running launcher: sorting across user profiles, icons, the side
 * bar letter, focus on the search field, the list font, search filtering, favourites, recent apps
 * and the ways to close it. install registers one launchable activity with a label and a green
 * icon for a given user, and installApps adds four apps for the current user before each test.
 * openDrawer builds a new MainActivity, swipes up and waits until rows appear. Tests write
 * preferences or shadow state first and open the drawer after that, so the new activity reads that
 * state on its start. rows and search read back the titles of the rows on screen.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mlauncher.R;
import unnamed.AppCategory;
import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.FontLoader;
import unnamed.FontTarget;

/** The app drawer, opened from the home screen with a short swipe up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDrawerTest {
    /**
     * The application context; every shadow the tests change is taken from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Wraps the launcher's preferences; tests write keys through prefs.preferences before calling
     * openDrawer.
     */
    private final AppInfo prefs = new AppInfo(context);

    /**
     * Sets the label on both the activity and its application info. It gives the package a solid
     * green ColorDrawable icon, so a test can tell the app's icon from any other drawable.
     */
    static void install(String pkg, String label, UserHandle user) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
        // LauncherActivityInfo is built by reflection around an internal info bound to the given
        // user, so an app can belong to a work profile, e.g. user 10.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class, from(Context.class, context),
                from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, null, user)));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, launcherInfo);
    }

    @Before
    public void installApps() {
        MainActivityTest.skipOnboarding();
        // Each entry is "package/label", split at the slash, e.g. "org.sample.zebra/Zebra".
        for (String app : new String[]{"com.example.mail/Mail", "com.example.camera/Camera", "org.sample.zebra/Zebra", "com.example.atlas/Atlas"}) {
            install(app.split("/")[0], app.split("/")[1], Process.myUserHandle());
        }
    }

    /**
     * Each call builds a new activity, so a test can call it twice and have the second launcher
     * read preferences written in between.
     */
    static MainActivity openDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An upward drag of 100 px, from y 300 to y 200.
        drag(activity.findViewById(R.id.homeAppsLayout), 300, 200);
        waitForRows(activity);
        return activity;
    }

    /**
     * Sends down, a move at the midpoint, a move at the end, and up, all at x 100 over 50 ms. For
     * example, 300 to 200 moves through 250.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list is built on a background thread: the main looper is run until the rows are shown. */
    private static void waitForRows(MainActivity activity) {
        // Waits only for a non-empty list, not for particular rows, for at most 1000 passes of 10
        // ms.
        for (int i = 0; i < 1000 && rows(activity).isEmpty(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L); // real time: the load runs on another thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop's check does not idle, so a final idle runs any work that was posted together
        // with the first rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every row must have an appTitle TextView, or the cast fails. Returns an empty list when the
     * drawer is closed.
     */
    static List<String> rows(MainActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        if (list == null) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.appTitle)).getText().toString());
        }
        return names;
    }

    /**
     * Filtering is checked after a single idle, with no polling.
     */
    private static List<String> search(MainActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.search)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        return rows(activity);
    }

    @Test
    public void drawerListsEveryProfilesAppsSortedWithIconsAndOpensOneOnTap() {
        // Adds a managed profile with id 10, so the Bank app installed for that user must appear
        // merged into the same sorted list.
        shadowOf(context.getSystemService(UserManager.class)).addProfile(0, 10, "Work", 0);
        install("com.example.bank", "Bank", UserHandle.of(10));
        MainActivity activity = openDrawer();
        assertEquals(List.of("Atlas", "Bank", "Camera", "Mail", "Zebra"), rows(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A ColorDrawable here shows that the icon came from the package manager's application
        // icon.
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.appIcon)).getDrawable() instanceof ColorDrawable);
        TextView sidebar = activity.findViewById(R.id.sidebar);
        // The side bar shows the first letter of the top row, "A" for Atlas.
        assertEquals("A", sidebar.getText().toString());
        assertTrue("the side bar has room for its letter", sidebar.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(sidebar.getWidth(), sidebar.getHeight(), Bitmap.Config.ARGB_8888);
        sidebar.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // One pixel that is not transparent shows that the letter was drawn. The check depends on
        // the class's NATIVE graphics mode doing real drawing.
        assertTrue("the side bar draws its letter", Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
        EditText search = activity.findViewById(R.id.search);
        // Opening the drawer focuses the search field and shows the soft keyboard.
        assertTrue(search.hasFocus());
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        // Index 3 is Mail in Atlas, Bank, Camera, Mail, Zebra, so the tap must start Mail's main
        // activity.
        list.getChildAt(3).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), started.getComponent());
    }

    @Test
    public void rowsShowTheAppListFont_aMissingHomeFontIsSkipped() throws Exception {
        File font = new File(context.getFilesDir(), "list.ttf");
        Files.copy(getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf"), font.toPath()); // a font of android-all
        // The list font is set to a real file and the home font to a path that does not exist; the
        // drawer must still open and use the list font.
        prefs.preferences.edit().putString("APP_LIST_FONT_MODE", "Custom").putString("APP_LIST_FONT", font.getPath())
                .putString("HOME_FONT_MODE", "Custom").putString("HOME_FONT", new File(context.getFilesDir(), "gone.ttf").getPath()).apply();
        RecyclerView list = openDrawer().findViewById(R.id.recyclerView);
        Typeface shown = ((TextView) list.getChildAt(0).findViewById(R.id.appTitle)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, shown);
        // The row's typeface must be the very object FontLoader cached for APP_LIST, not just an
        // equal one.
        assertSame(FontLoader.typefaces.get(FontTarget.APP_LIST), shown);
    }

    @Test
    public void searchNarrowsByAliasLabelOrPackage() {
        // An alias is stored under "package/activity_ALIAS", here giving Zebra the alias Stripes.
        prefs.preferences.edit().putString("org.sample.zebra/org.sample.zebra.Main_ALIAS", "Stripes").apply();
        MainActivity activity = openDrawer();
        // "cam" matches a label, "strip" matches an alias, and "org.sample" matches a package
        // while the row still shows the alias. A blank query lists all apps.
        assertEquals(List.of("Camera"), search(activity, "cam"));
        assertEquals(List.of("Stripes"), search(activity, "strip"));
        assertEquals(List.of("Stripes"), search(activity, "org.sample"));
        assertEquals(List.of(), search(activity, "qqq"));
        assertEquals(List.of("Atlas", "Camera", "Mail", "Stripes"), search(activity, " "));
    }

    @Test
    public void homeAppsShowFirstAsFavouritesWithAStar() {
        // One home slot that holds Zebra.
        prefs.setHomeAppsCount(1);
        prefs.setHomeApp(0, new AppItem("Zebra", "org.sample.zebra", "org.sample.zebra.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
        MainActivity activity = openDrawer();
        // Zebra is shown first as a favourite and again in its sorted place, and the side bar
        // shows a star instead of a letter.
        assertEquals(List.of("Zebra", "Atlas", "Camera", "Mail", "Zebra"), rows(activity));
        assertEquals("\u2605", ((TextView) activity.findViewById(R.id.sidebar)).getText().toString());
    }

    @Test
    public void recentAppsShowFirstOnlyWithTheSettingOn() {
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        // Records in the daily usage stats that Mail was used one second ago.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.mail").setFirstTimeStamp(now - 5000).setLastTimeStamp(now).setLastTimeUsed(now - 1000).build());
        // With the setting off, recent usage does not change the list.
        assertEquals(List.of("Atlas", "Camera", "Mail", "Zebra"), rows(openDrawer()));

        prefs.preferences.edit().putBoolean("RECENT_APPS_DISPLAYED", true).apply();
        MainActivity activity = openDrawer();
        // With the setting on, Mail is added on top, and no dialog asks for usage access.
        assertEquals(List.of("Mail", "Atlas", "Camera", "Mail", "Zebra"), rows(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recentAppsWithoutUsageAccessAskForIt() {
        // Ignoring the usage stats app op for this app's uid makes the launcher lack usage access,
        // so turning on recent apps must lead to the dialog asking for it.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        prefs.preferences.edit().putBoolean("RECENT_APPS_DISPLAYED", true).apply();
        MainActivity activity = openDrawer();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The dialog's positive button opens the system screen for usage access.
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());
    }

    @Test
    public void pullDownAtTheTopOrBackClosesTheDrawer() {
        MainActivity activity = openDrawer();
        // A downward drag of 400 px on the list, which starts at its top, closes the drawer.
        drag(activity.findViewById(R.id.recyclerView), 100, 500);
        assertNull(activity.findViewById(R.id.recyclerView));

        // The drawer is opened again so the back press can be checked on its own.
        drag(activity.findViewById(R.id.homeAppsLayout), 300, 200);
        assertNotNull(activity.findViewById(R.id.recyclerView));
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.recyclerView));
    }
}
