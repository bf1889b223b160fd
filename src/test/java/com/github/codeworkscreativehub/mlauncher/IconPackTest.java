/*
 * Checks the two ways an icon pack gets chosen: the public apply intent, answered by
 * ApplyIconPackActivity with a confirm dialog, and the list CustomIconSelectionActivity shows for
 * one icon target. Before each test a fake pack package is registered with a themes activity, and
 * MainActivity is started past onboarding. Each path must end by relaunching MainActivity in a
 * cleared task and killing the process, which assertRestarted checks. Each path must also leave
 * the choice in the preferences, under keys that depend on the source or target.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.github.codeworkscreativehub.mlauncher.ui.iconpack.ApplyIconPackActivity;
import com.github.codeworkscreativehub.mlauncher.ui.iconpack.CustomIconSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.IconPackOption;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    /**
     * The package name the fake icon pack is installed under; the tests also expect it back as the
     * stored pack value.
     */
    private static final String PACK = "com.example.icons";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The assertions read the same preferences object AppInfo exposes, so they see what the
     * screens stored.
     */
    private final SharedPreferences prefs = new AppInfo(app).preferences;
    private MainActivity launcher;

    @Before
    public void installPackAndStartLauncher() {
        MainActivityTest.skipOnboarding();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName themes = new ComponentName(PACK, PACK + ".Themes");
        // The pack is only an activity with the themes action filter; choose() relies on this
        // being enough to list it, expecting the pack as the second of two rows.
        packages.addActivityIfNotPresent(themes);
        packages.addIntentFilterForActivity(themes, new IntentFilter("org.adw.launcher.THEMES"));
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void assertRestarted(Activity screen) {
        // Idling runs the work the screen posted, so the restart intent and the process kill have
        // happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must replace the whole task, and the current process must have been killed
        // as well; a plain activity start would fail here.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void packsApplyIntentStoresItUnderTheCheckedSourceAndRestarts() {
        Intent apply = new Intent("app.mlauncher.APPLY_ICON_PACK").putExtra(Intent.EXTRA_PACKAGE_NAME, PACK);
        // Resolving the action first proves the manifest routes the public intent to
        // ApplyIconPackActivity, not just that the activity works when started directly.
        assertEquals(ApplyIconPackActivity.class.getName(),
                app.getPackageManager().resolveActivity(apply, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        ApplyIconPackActivity screen = Robolectric.buildActivity(ApplyIconPackActivity.class, apply).setup().get();
        // Checking the custom-source box makes the pack land under the CUSTOM keys; the last
        // assertion shows the DEFAULT keys stay untouched.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.customIconSource)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertRestarted(screen);
        assertEquals("Custom", prefs.getString("CUSTOM_ICON_SOURCE", null));
        assertEquals(PACK, prefs.getString("CUSTOM_ICON_PACK", null));
        assertFalse(prefs.contains("DEFAULT_ICON_SOURCE") || prefs.contains("DEFAULT_ICON_PACK"));
    }

    /**
     * Opens the chooser for one target, requires two rows with expectedPackage at row, taps that
     * row and requires a restart. As the test calls show, row 0 carries the launcher's own package
     * (the system choice) and row 1 the installed pack.
     */
    private void choose(String target, int row, String expectedPackage) {
        // the intent the Settings screen's icon-source picker sends for Custom
        Intent intent = new Intent(launcher, CustomIconSelectionActivity.class).putExtra("IconCacheTarget", target);
        CustomIconSelectionActivity screen = Robolectric.buildActivity(CustomIconSelectionActivity.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        assertEquals(expectedPackage, ((IconPackOption) list.getItemAtPosition(row)).packageName);
        list.performItemClick(null, row, row);
        assertRestarted(screen);
    }

    @Test
    public void chooserStoresThePackOrSystemForItsTargetAndRestarts() {
        choose("APP_LIST", 1, PACK);
        assertEquals("Custom", prefs.getString("ICON_PACK_TYPE", null));
        assertEquals(PACK, prefs.getString("ICON_PACK_PACKAGE", null));

        // The second choice, for HOME, stores "System" and an empty pack under the HOME keys,
        // while ICON_PACK_PACKAGE from the first choice still holds PACK, so each target writes
        // only its own keys.
        choose("HOME", 0, app.getPackageName());
        assertEquals("System", prefs.getString("HOME_ICON_SOURCE", null));
        assertEquals("", prefs.getString("HOME_ICON_PACK", null));
        assertEquals(PACK, prefs.getString("ICON_PACK_PACKAGE", null));
    }
}
