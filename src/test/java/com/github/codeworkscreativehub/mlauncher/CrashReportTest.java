/*
 * Checks the crash path of the running launcher. An exception thrown on the main thread reaches
 * the default uncaught exception handler, which writes a log under files/crash, starts
 * CrashReportActivity with a content URI for that log, and kills the process. crash() produces the
 * intent the handler starts, and clickOnCrashScreen opens the report screen with that intent and
 * presses one of its dialog buttons. The send button is checked with and without a mail app that
 * refuses a single send, and the other button restarts the launcher. Before each test,
 * FileProvider's static cache of roots is cleared by reflection.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * The application whose shadow records the activity the crash handler starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetFileProviderRoots() throws Exception {
        MainActivityTest.skipOnboarding();
        // FileProvider caches its roots in a static map, which outlives each test's own files folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so access must be opened, and it is read with a null
        // receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Crashes the started launcher on its main thread; returns the intent the crash handler started. */
    private Intent crash() {
        // The launcher is started first; the test then expects the default uncaught exception
        // handler to start the report screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Queues the exception to run as a task on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> { throw new IllegalStateException("boom"); });
        try {
            // Robolectric rethrows a task's exception from idle(), so it is caught here and handed
            // to the default handler by hand.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            // what the runtime does with an exception that leaves the main looper
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
        }
        // The report screen is started from the application, so the intent is read from the
        // application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    private CrashReportActivity clickOnCrashScreen(int button) {
        // The crash intent gives the screen crash_log_uri, and the screen asks its question in a
        // framework AlertDialog.
        CrashReportActivity screen = Robolectric.buildActivity(CrashReportActivity.class, crash()).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void crashOpensReportScreenWithSavedLog() throws Exception {
        Intent started = crash();
        assertEquals(CrashReportActivity.class.getName(), started.getComponent().getClassName());
        // The URI uses the fileprovider authority with the path crash/crash_log.txt, which points
        // to files/crash/crash_log.txt.
        assertEquals("content://app.mlauncher.fileprovider/crash/crash_log.txt", started.getStringExtra("crash_log_uri"));
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash/crash_log.txt").toPath()));
        assertTrue(log.contains("IllegalStateException: boom"));
        // After writing the log and starting the screen, the handler ends the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void sendMailsTheLogToTheReportAddress() {
        CrashReportActivity screen = clickOnCrashScreen(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Uri.parse("content://app.mlauncher.fileprovider/crash/crash_log.txt"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(new String[] {"crash-reports@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Crash Report Launcher - 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mailto: selector limits the choice of handlers to mail apps while the intent stays a
        // SEND with the log attached.
        assertEquals("mailto:", mail.getSelector().getDataString());
    }

    @Test
    public void sendFallsBackToMultipleSendOfTheMailApp() throws Exception {
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        IntentFilter multiple = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        for (IntentFilter filter : new IntentFilter[] {mailto, multiple}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(mailApp, filter);
        }
        // With checkActivities on, starting an intent that nothing resolves throws. This mail app
        // accepts SENDTO mailto and SEND_MULTIPLE but not SEND, so the first try fails and the
        // screen must fall back to SEND_MULTIPLE aimed at this package.
        shadowOf(app).checkActivities(true);
        CrashReportActivity screen = clickOnCrashScreen(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.example.mail", mail.getPackage());
        assertEquals(Arrays.asList(Uri.parse("content://app.mlauncher.fileprovider/crash/crash_log.txt")), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void restartStartsTheLauncherAgain() {
        CrashReportActivity screen = clickOnCrashScreen(AlertDialog.BUTTON_NEGATIVE);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TOP, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        assertTrue(screen.isFinishing());
    }
}
