/*
 * Drives the launcher's app drawer through real touch events and dialogs, and checks renaming,
 * hiding and unhiding, locking and the contacts list. Before each test, three launcher activities
 * are registered with both the package manager shadow and the LauncherApps shadow, and then
 * MainActivity is started into the shared activity field. openDrawer swipes up on the home layout.
 * rowsOnceShown polls the RecyclerView until its rows match, because the list is loaded off the
 * main thread. act long-presses a row and picks an item from the menu dialog that opens. Every
 * user step is followed by an idle of the main looper before any view is read, since the launcher
 * posts its UI work there.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.PromptResults;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.mlauncher.R;
import unnamed.AppCategory;
import unnamed.AppInfo;
import unnamed.AppItem;

/** The drawer's row actions (rename, hide, lock) and its contacts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDrawerActionsTest {
    /**
     * The application context; the package manager and LauncherApps shadows taken from it are the
     * ones the started launcher reads its apps from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built again in installApps for every test; all helpers look up views in it.
     */
    private MainActivity activity;

    @Before
    public void installApps() {
        MainActivityTest.skipOnboarding();
        // Each name becomes its own package and activity, e.g. "Zebra" gives package
        // com.example.zebra with activity com.example.zebra.Main.
        for (String name : new String[]{"Camera", "Mail", "Zebra"}) {
            String pkg = "com.example." + name.toLowerCase();
            ActivityInfo info = shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
            // The label the drawer shows and sorts by, so the rows read Camera, Mail, Zebra.
            info.nonLocalizedLabel = name;
            // A MAIN/LAUNCHER filter makes the activity resolve as a launchable entry through the
            // package manager.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, info.name), filter);
            // The LauncherActivityInfo is built by reflection around a
            // LauncherActivityInfoInternal for the current user, and the LauncherApps shadow then
            // lists it for that user.
            shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    from(Context.class, context), from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, null, Process.myUserHandle()))));
        }
        // setup() takes the activity through create, start and resume, so the home screen exists
        // before any test touches it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openDrawer() {
        idle();
        View home = activity.findViewById(R.id.homeAppsLayout);
        long t = SystemClock.uptimeMillis();
        // Each triple is {ms after down, action, y}: the finger goes from y 300 to y 200 at x 100
        // within 50 ms, which is an upward drag of 100 px.
        int[][] events = {{0, MotionEvent.ACTION_DOWN, 300}, {20, MotionEvent.ACTION_MOVE, 250}, {40, MotionEvent.ACTION_MOVE, 200}, {50, MotionEvent.ACTION_UP, 200}};
        // The arguments to obtain are down time, event time, action, x, y and meta state, so every
        // event shares the same down time t.
        for (int[] e : events) home.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 100, e[2], 0));
        idle();
    }

    /** The list is built on a background thread: the main looper runs until the rows are the expected ones (10 s at most). */
    private List<String> rowsOnceShown(List<String> expected) {
        // There are at most 1000 passes of 10 ms each, which gives the 10 s cap. If the rows never
        // match, the last rows are still returned, so the caller's assertEquals shows what was on
        // screen.
        for (int i = 0; i < 1000 && !rows().equals(expected); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L); // real time: the load runs on another thread
            idle();
        }
        return rows();
    }

    /**
     * Collects the text of only the children the RecyclerView has laid out, in screen order. It
     * returns an empty list when the list view is absent, which is the case once the drawer is
     * closed.
     */
    private List<String> rows() {
        idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.appTitle);
            // A row without an appTitle child is taken as a TextView itself; contact rows are read
            // this way.
            names.add(((TextView) (title != null ? title : list.getChildAt(i))).getText().toString());
        }
        return names;
    }

    /**
     * lastIndexOf picks the last row with the name. When a home app is listed twice, as the
     * favourite on top and again in the sorted part, the action goes to the lower entry. For a
     * name that is not shown, the index is -1 and getChildAt returns null.
     */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getChildAt(rows().lastIndexOf(name));
    }

    /** Long-presses the app's row and picks an action: 0 rename, 1 hide/unhide, 2 lock/unlock. */
    private void act(String app, int action) {
        row(app).performLongClick();
        // The long press opens the row's action menu as the newest dialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the action index, e.g. 1 selects hide or unhide.
        menu.getListView().performItemClick(null, action, action);
        idle();
    }

    /**
     * Runs the tasks that are due on the main looper now; it does not advance the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameShowsTheAliasInTheDrawerAndOnTheHomeScreen() {
        // Putting Zebra in the single home slot makes it appear once as a favourite at the top and
        // again in alphabetical order.
        new AppInfo(context).setHomeAppsCount(1);
        new AppInfo(context).setHomeApp(0, new AppItem("Zebra", "com.example.zebra", "com.example.zebra.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
        openDrawer();
        rowsOnceShown(List.of("Zebra", "Camera", "Mail", "Zebra"));
        act("Zebra", 0);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) rename.findViewById(R.id.custom)).getChildAt(0)).setText("Stripes");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The alias must also reach the first entry of the home screen's app list.
        assertEquals("Stripes", ((TextView) ((LinearLayout) activity.findViewById(R.id.homeApps)).getChildAt(0)).getText().toString());
        openDrawer();
        List<String> renamed = List.of("Stripes", "Camera", "Mail", "Stripes");
        assertEquals(renamed, rowsOnceShown(renamed));

        act("Stripes", 0); // a blank name is no name: the label shows again, sorted by it
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) rename.findViewById(R.id.custom)).getChildAt(0)).setText("   ");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Zebra", ((TextView) ((LinearLayout) activity.findViewById(R.id.homeApps)).getChildAt(0)).getText().toString());
        openDrawer();
        List<String> labels = List.of("Zebra", "Camera", "Mail", "Zebra");
        assertEquals(labels, rowsOnceShown(labels));
    }

    @Test
    public void aHiddenAppLeavesTheListAndComesBackWhenUnhidden() {
        openDrawer();
        // Kept as the expected full list for every later check.
        List<String> all = rowsOnceShown(List.of("Camera", "Mail", "Zebra"));
        act("Camera", 1);
        assertEquals(List.of("Mail", "Zebra"), rowsOnceShown(List.of("Mail", "Zebra")));
        // Switches to the hidden-apps drawer, which lists only the hidden app and hides the drawer
        // header.
        activity.findViewById(R.id.hiddenApps).performClick();
        assertEquals(List.of("Camera"), rowsOnceShown(List.of("Camera")));
        assertEquals(View.GONE, activity.findViewById(R.id.drawerHeader).getVisibility());
        // A tap on a row in the hidden-apps drawer leads back to the full list with Camera in it
        // again.
        row("Camera").performClick();
        assertEquals(List.of("Camera", "Mail", "Zebra"), rowsOnceShown(all));
        // Both drawers' loads end in the one list; the drawer on screen keeps its own, round after round.
        for (int round = 0; round < 12; round++) {
            act("Camera", 1);
            rowsOnceShown(List.of("Mail", "Zebra"));
            activity.findViewById(R.id.hiddenApps).performClick();
            rowsOnceShown(List.of("Camera"));
            // Even rounds bring Camera back by tapping it, and odd rounds bring it back through
            // the menu's hide/unhide item; both paths must end with all three apps shown.
            if (round % 2 == 0) row("Camera").performClick();
            else act("Camera", 1);
            rowsOnceShown(all);
            // About 300 ms more of real time, with idles in between, lets any late background load
            // land, so a load from the other drawer that overwrites the list would show up here.
            for (int i = 0; i < 30; i++) {
                java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
                idle();
            }
            assertEquals("round " + round, all, rows());
        }
    }

    @Test
    public void aLockedAppOpensOnlyAfterThePromptSucceeds() {
        openDrawer();
        rowsOnceShown(List.of("Camera", "Mail", "Zebra"));
        // Item 2 locks Mail.
        act("Mail", 2);
        row("Mail").performClick();
        idle();
        assertNull("no lock set up: nothing opens", shadowOf(activity).getNextStartedActivity());

        // With both strong biometrics and the device credential reported as available, the tap on
        // the locked app now opens a prompt instead of doing nothing.
        ShadowBiometricManager biometrics = Shadow.extract(context.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(
                BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        row("Mail").performClick();
        idle();
        // The prompt is showing, but nothing may start until it reports success.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Posts a success into androidx.biometric's view model, as if the user had passed the
        // prompt.
        PromptResults.succeed(activity);
        idle();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void contactsShowAnimatedAndATapDialsTheNumber() {
        // The contacts permission is granted and FakeContacts is registered under the contacts
        // authority, so the launcher's contact queries reach the fake provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        openDrawer();
        activity.findViewById(R.id.contacts).performClick();
        idle();
        // Contact rows have no appTitle, so rows() reads the row views' own text.
        assertEquals(List.of("Ann", "Bob"), rows());
        assertNotNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutAnimation());
        row("Bob").performClick();
        idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from FakeContacts: Bob's _ID "2" is the first selection argument, so
        // the number is "555 010" + "2", which is "555 0102".
        assertEquals(Uri.parse("tel:555 0102"), dial.getData());
        // After the dial intent is sent, the drawer is closed.
        assertNull(activity.findViewById(R.id.recyclerView));
    }

    /** Two contacts, each with one phone number. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A phone query needs at least one selection argument, because args[0] is read without
            // a check.
            if (uri.getPath().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"555 010" + args[0]});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.LOOKUP_KEY});
            contacts.addRow(new Object[]{"1", "Ann", "a"});
            contacts.addRow(new Object[]{"2", "Bob", "b"});
            return contacts;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider has loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
