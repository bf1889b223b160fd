/*
 * Starts MainActivity with two saved home apps and checks that the home screen shows their labels,
 * with a saved alias taking the place of the app's label. It also checks that a tap launches the
 * matching activity. The class also holds two helpers other tests reuse: skipOnboarding and the
 * visible-text collector texts.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCategory;
import unnamed.AppInfo;
import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Walks the view tree depth first and appends each visible TextView to found in child order,
     * returning found so calls can be chained. The visibility test applies only to TextViews, so
     * the children of any ViewGroup are still walked.
     */
    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Before
    public void start() {
        skipOnboarding();
    }

    /** Marks onboarding completed, so that MainActivity shows the home screen. */
    public static void skipOnboarding() {
        // commit() writes synchronously, so the flag is stored before the next activity reads it.
        new AppInfo(RuntimeEnvironment.getApplication()).getOnboardingPrefs().edit().putBoolean("ONBOARDING_COMPLETED", true).commit();
    }

    @Test
    public void homeShowsSavedAppsAndOpensOneOnTap() {
        Context context = RuntimeEnvironment.getApplication();
        AppInfo prefs = new AppInfo(context);
        prefs.setHomeAppsCount(2);
        prefs.setHomeApp(0, new AppItem("Clock", "com.example.clock", "com.example.clock.Main", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
        prefs.setHomeApp(1, new AppItem("Mail", "com.example.mail", "com.example.mail.Inbox", Process.myUserHandle(), "SYSTEM", "", AppCategory.REGULAR));
        // The alias key is package/class followed by _ALIAS; it makes the second slot read "Post"
        // instead of "Mail".
        prefs.preferences.edit().putString("com.example.mail/com.example.mail.Inbox_ALIAS", "Post").apply();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        // Exactly two visible texts are expected, so the home screen must show no other visible
        // TextView in this state.
        assertEquals(2, shown.size());
        assertEquals("Clock", shown.get(0).getText().toString());
        assertEquals("Post", shown.get(1).getText().toString());

        shown.get(1).performClick();
        // Tapping the aliased row must still start the stored component, com.example.mail.Inbox,
        // with ACTION_MAIN.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.mail.Inbox", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
    }
}
