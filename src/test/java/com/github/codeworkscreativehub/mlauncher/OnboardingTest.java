/*
 * Drives the onboarding flow a fresh install reaches from MainActivity. The flow runs through the
 * welcome page with its privacy-policy link and default-launcher button, two permission pages, a
 * notification page, and the start button that marks onboarding done. The helpers find views on
 * the current pager page through the fragment tagged "f" plus the page index. Each click is
 * followed by half a second of looper time, so page changes and permission checks settle.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.OnboardingActivity;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /** A fresh install: MainActivity sends the user on to onboarding, which is started here. */
    static OnboardingActivity startFresh() {
        // No onboarding flag is set here, so MainActivity must hand off to onboarding and finish
        // itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** Clicks a view of the shown page and waits for the pager to settle. */
    static void click(OnboardingActivity activity, int id) {
        int page = ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem();
        // FragmentStateAdapter tags each page fragment with "f" plus its item id, which by default
        // is the position, so this finds the fragment currently shown.
        View view = activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Same lookup as click, without clicking: returns the view with id on the current page for
     * state checks.
     */
    static View shown(OnboardingActivity activity, int id) {
        int page = ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(id);
    }

    @Test
    public void pageOneWelcomesLinksThePolicyAndOffersDefaultLauncher() {
        OnboardingActivity activity = startFresh();
        // Here the launcher is the only home app, so it is the default one already.
        assertEquals(false, shown(activity, R.id.permissionButton).isEnabled());
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.example.home";
        // A second home app means the launcher is no longer the only handler; after a second of
        // looper time the page has checked again and enables the button.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, shown(activity, R.id.permissionButton).isEnabled());
        assertEquals("Welcome to Launcher", ((TextView) shown(activity, R.id.title)).getText().toString());
        Spanned description = (Spanned) ((TextView) shown(activity, R.id.description)).getText();
        // The first clickable span must cover exactly "privacy policy", and clicking it must start
        // an ACTION_VIEW intent.
        ClickableSpan[] links = description.getSpans(0, description.length(), ClickableSpan.class);
        assertEquals("privacy policy", description.subSequence(description.getSpanStart(links[0]), description.getSpanEnd(links[0])).toString());
        links[0].onClick(shown(activity, R.id.description));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        click(activity, R.id.permissionButton);
        // The enabled button opens the system's home settings, where the default launcher is
        // picked.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void nextMovesThroughThePermissionPages() {
        OnboardingActivity activity = startFresh();
        // asked[page - 1] pairs page 1 with contacts and page 2 with location.
        String[] asked = {Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION};
        // Each round moves one page on with next, checks the pager index, then taps that page's
        // button and checks which permission was requested.
        for (int page = 1; page <= 2; page++) {
            click(activity, R.id.nextButton);
            assertEquals(page, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
            click(activity, R.id.permissionButton);
            assertEquals(asked[page - 1], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        }
        // A granted permission turns the page's button off once the page checks again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(false, shown(activity, R.id.permissionButton).isEnabled());
        // The review text becomes visible along with the disabled button.
        assertEquals(View.VISIBLE, shown(activity, R.id.permissionReviewText).getVisibility());
    }

    @Test
    public void startCompletesOnboardingAndLaterStartsGoHome() {
        OnboardingActivity activity = startFresh();
        // Three next clicks reach page index 3, whose permission button asks for notifications.
        for (int page = 0; page < 3; page++) click(activity, R.id.nextButton);
        click(activity, R.id.permissionButton);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        click(activity, R.id.startButton);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Start writes the completion flag, so the fresh MainActivity below stays open and shows
        // the home apps layout instead of forwarding to onboarding.
        assertTrue(new AppInfo(activity).getOnboardingPrefs().getBoolean("ONBOARDING_COMPLETED", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!main.isFinishing());
        assertTrue(main.findViewById(R.id.homeAppsLayout) != null);
    }
}
