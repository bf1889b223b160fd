/*
 * Renders the launcher's first screen off-device with native graphics at a fixed phone-sized
 * configuration, and can seed home apps from a system property first. After the start it lets half
 * a second of main-looper time pass. When MainActivity has finished itself and started another
 * activity, it builds that activity and captures it instead. It then prints the visible texts and
 * writes the decor view as a PNG.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.AppCategory;
import unnamed.AppInfo;
import unnamed.AppItem;

/**
 * The program's start: launches MainActivity as the home screen (onboarding on a fresh install), prints the texts its window shows
 * and saves a PNG of it. Run: mvn -q test -Pstart   (writes target/screenshots/main.png)
 * With -Dstart.apps=Label=package/Class,... onboarding counts as done and those apps are saved in the home slots first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainScreenScreenshot {
    @Test
    public void start() throws Exception {
        // With the empty default nothing is seeded, so a fresh install goes to onboarding.
        String apps = System.getProperty("start.apps", "");
        if (!apps.isEmpty()) {
            MainActivityTest.skipOnboarding();
            AppInfo prefs = new AppInfo(RuntimeEnvironment.getApplication());
            String[] slots = apps.split(",");
            prefs.setHomeAppsCount(slots.length);
            for (int i = 0; i < slots.length; i++) {
                // Each slot is split on '=' and '/', so
                // "Mail=com.example.mail/com.example.mail.Inbox" gives label, package and class. A
                // slot missing either separator gives fewer than three parts and fails on the
                // index access.
                String[] app = slots[i].split("[=/]");
                prefs.setHomeApp(i, new AppItem(app[0], app[1], app[2], Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
            }
        }
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Half a second of looper time lets delayed startup work run before anything is read
            // or drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Activity shown = controller.get();
            // A fresh install goes on to onboarding: show the activity MainActivity started instead.
            Intent next = shadowOf(shown).getNextStartedActivity();
            // MainActivity is replaced only when it is finishing and did start something;
            // otherwise the home screen itself is captured.
            if (shown.isFinishing() && next != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            View root = shown.getWindow().getDecorView();
            for (TextView text : MainActivityTest.texts(root, new ArrayList<>())) {
                System.out.println("shows: " + text.getText());
            }
            // The bitmap takes the decor view's laid-out size, which follows from the qualifiers
            // in @Config.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The screenshot.dir property overrides the output folder, and mkdirs creates it when
            // it is missing.
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, "main.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // compress returns false when encoding fails, and that fails the test rather than
                // leaving a broken file unnoticed.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }
}
