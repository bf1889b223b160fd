/*
 * Places a widget from a fake clock provider on the widget page and checks that it is stored in
 * the Room database and restored on a new page. It also checks resizing in grid steps by dragging
 * a handle, opening its configure activity and removing it. Each use of openWidgetPage starts the
 * program afresh and opens the page with a short right swipe. Because the page restores saved
 * widgets off the main thread, the helpers mix Thread.sleep with main-looper idles. rowsWhen polls
 * the database on another thread and awaitChildren polls the grid, each giving up after 500 tries.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.github.codeworkscreativehub.mlauncher.data.database.WidgetDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.mlauncher.R;
import unnamed.ResizableView;
import unnamed.SavedWidgetEntity;
import unnamed.SquareGridDrawable;
import unnamed.WidgetFragment;

@RunWith(RobolectricTestRunner.class)
public class WidgetPageTest {
    /**
     * The provider's configure activity; the configure menu entry must start it.
     */
    static final ComponentName CONFIGURE = new ComponentName("com.example.clock", "com.example.clock.Setup");
    MainActivity activity;
    WidgetFragment page;

    @Before
    public void installProvider() {
        MainActivityTest.skipOnboarding();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        info.configure = CONFIGURE;
        info.minWidth = 100;
        info.minHeight = 100;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.nonLocalizedLabel = "Clock";
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).addInstalledProvider(info);
        // With binding allowed, bindAppWidgetIdIfAllowed succeeds, so placing needs no permission
        // screen.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
    }

    /** Starts the program and opens the widget page with a short swipe right on the home screen. */
    WidgetFragment openWidgetPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View home = activity.findViewById(R.id.homeAppsLayout);
        long down = SystemClock.uptimeMillis();
        // The swipe moves from x 100 to x 200 at a fixed y of 235 over 100 ms.
        home.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 235, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 150, 235, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 200, 235, 0));
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The host's primary navigation fragment is the page the swipe navigated to.
        page = (WidgetFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        try {
            Thread.sleep(300); // lets the page's restore of the saved widgets (on Dispatchers.IO) finish
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        return page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps entry item in the latest dialog's list and idles. On a placed widget's menu the tests
     * use 0 for resize, 1 for configure and 2 for remove.
     */
    static void chooseInDialog(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    /** Places the provider's widget (id 7) with a long press on the page and a pick in the list. */
    ResizableView placeWidget() {
        openWidgetPage();
        // The shadow host hands out id 7 next, so the test knows the placed widget's id.
        shadowOf(page.getAppWidgetHost()).setAppWidgetIdToAllocate(7);
        // A long press on the empty grid opens the provider list, where item 0 is the one provider
        // installed in setUp.
        page.getWidgetBinding().getRoot().performLongClick();
        idle();
        chooseInDialog(0);
        return (ResizableView) grid().getChildAt(0);
    }

    FrameLayout grid() {
        return page.getWidgetBinding().getRoot();
    }

    /** The saved rows once condition holds (Room is read off the main thread, as the page does). */
    static List<SavedWidgetEntity> rowsWhen(java.util.function.Predicate<List<SavedWidgetEntity>> condition) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Callable<List<SavedWidgetEntity>> read = () -> WidgetDatabase.getDatabase(context).widgetDao().getAll();
        List<SavedWidgetEntity> rows = null;
        // Up to 500 reads, 20 ms apart after the first, about ten seconds in all. The last rows
        // are returned even when condition never held, so the caller's assertion reports them.
        for (int i = 0; i < 500 && (rows == null || !condition.test(rows)); i++) {
            if (rows != null) Thread.sleep(20);
            // A new single-thread executor per read keeps the Room query off the main thread,
            // which Room rejects by default.
            rows = Executors.newSingleThreadExecutor().submit(read).get();
        }
        return rows;
    }

    void awaitChildren(int count) throws InterruptedException {
        for (int i = 0; i < 500 && grid().getChildCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
        // The final assertion reports the real count when the waiting ran out.
        assertEquals(count, grid().getChildCount());
    }

    @Test
    public void placedWidgetIsStoredAndRestoredOnANewPage() throws Exception {
        ResizableView placed = placeWidget();
        assertEquals(7, placed.widgetView.getAppWidgetId());
        List<SavedWidgetEntity> rows = rowsWhen(r -> r.size() == 1);
        assertEquals(1, rows.size());
        assertEquals("com.example.clock", rows.get(0).providerPackage);

        openWidgetPage();
        awaitChildren(1);
        ResizableView restored = (ResizableView) grid().getChildAt(0);
        assertEquals(7, restored.widgetView.getAppWidgetId());
        // The restored view takes its width from the stored row.
        assertEquals(rows.get(0).width, restored.getLayoutParams().width);
    }

    @Test
    public void dragOnAHandleResizesInGridStepsWhileTheGridShows() throws Exception {
        ResizableView widget = placeWidget();
        // Column step for six columns with 16 px gaps: a grid 1080 wide gives (1080 - 80) / 6 + 16
        // = 182. A widget n cells wide is n * step - 16, so width + 16 is a multiple of step.
        int step = (grid().getWidth() - 5 * 16) / 6 + 16;
        int width = widget.getLayoutParams().width;
        assertEquals(0, (width + 16) % step);

        widget.performLongClick();
        chooseInDialog(0);
        assertTrue(grid().getForeground() instanceof SquareGridDrawable);
        View handle = widget.findViewWithTag("BOTTOM_RIGHT");
        assertEquals(View.VISIBLE, handle.getVisibility());
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Dragging three quarters of a step to the right must snap to a whole step, widening the
        // widget by exactly one column.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + step * 3 / 4, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100 + step * 3 / 4, 100, 0));
        idle();

        assertEquals(width + step, widget.getLayoutParams().width);
        // The grid foreground shown while resizing is cleared once the drag ends.
        assertNull(grid().getForeground());
        List<SavedWidgetEntity> rows = rowsWhen(r -> r.size() == 1 && r.get(0).width == width + step);
        assertEquals(width + step, rows.get(0).width);
        // cellsW is (width + 16) / step: with step 182, a two-cell width of 348 grows to 530, and
        // (530 + 16) / 182 = 3.
        assertEquals((width + step + 16) / step, rows.get(0).cellsW);
    }

    @Test
    public void configureOpensTheProvidersConfigureActivity() {
        ResizableView widget = placeWidget();
        widget.performLongClick();
        chooseInDialog(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONFIGURE, started.getComponent());
        assertEquals(7, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void removedWidgetIsGoneAfterARestart() throws Exception {
        ResizableView widget = placeWidget();
        // Waiting for the saved row first makes the removal delete a stored row instead of racing
        // the insert.
        rowsWhen(r -> r.size() == 1);
        widget.performLongClick();
        chooseInDialog(2);
        assertEquals(0, grid().getChildCount());
        // The isEmpty condition waits until the delete has reached the database.
        assertEquals(0, rowsWhen(List::isEmpty).size());

        openWidgetPage();
        // With no child expected there is nothing to poll for, so a fixed wait gives the restore
        // time to add one if the row had remained.
        Thread.sleep(200);
        idle();
        assertEquals(0, grid().getChildCount());
    }
}
