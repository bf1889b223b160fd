/*
 * Turns gestures from its own GestureDetector into callback events. Taps, double taps and long
 * presses are forwarded directly. A fling cancels any pending runnable on the main-thread handler
 * and goes to handleSwipe, which classifies direction and distance and calls one swipe callback.
 * onDown, onScroll and onFling only record downTime, scrolled and flinged in public fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public boolean flinged;
    public MotionEvent lastMotionEvent;
    public Runnable pendingRunnable;
    public boolean scrolled;
    public final GestureDetector detector;
    public final Handler handler;
    public final GestureCallback callback;
    public final Context context;
    public long downTime;

    public SwipeGestureListener(Context context, GestureCallback callback) {
        this.context = context;
        this.callback = callback;
        this.detector = new GestureDetector(context, this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final boolean handleSwipe(MotionEvent motionEvent, MotionEvent lastMotionEvent, Float velocity) {
        // Differences run from the first event to the later one, so positive x means rightward and
        // positive y downward; equal magnitudes count as vertical.
        float diffX = lastMotionEvent.getX() - motionEvent.getX();
        float diffY = lastMotionEvent.getY() - motionEvent.getY();
        boolean isHorizontal = Math.abs(diffX) > Math.abs(diffY);
        String direction;
        if (isHorizontal) {
            if (diffX > 0.0f) {
                direction = "RIGHT";
            } else {
                direction = "LEFT";
            }
        } else if (diffY > 0.0f) {
            direction = "DOWN";
        } else {
            direction = "UP";
        }
        Context ctx = this.context;
        // Preferences and display metrics are read on every call, and the static SwipeMetrics
        // fields are overwritten with this swipe's values.
        AppInfo prefs = new AppInfo(ctx);
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        SwipeMetrics.xdpi = displayMetrics.xdpi;
        SwipeMetrics.ydpi = displayMetrics.ydpi;
        // Thresholds are fractions of the screen size in inches along the swipe axis. 1080 px at
        // 400 dpi is 2.7 in, so fractions 0.5 and 0.2 make a long swipe anything above 1.35 in and
        // set a minimum of 0.54 in.
        float widthP = displayMetrics.widthPixels / SwipeMetrics.xdpi;
        float heightP = displayMetrics.heightPixels / SwipeMetrics.ydpi;
        float minDistance;
        if (direction.equalsIgnoreCase("left") || direction.equalsIgnoreCase("right")) {
            SwipeMetrics.longSwipeDistance = widthP * prefs.longSwipeFraction();
            minDistance = widthP * prefs.minSwipeFraction();
        } else {
            SwipeMetrics.longSwipeDistance = heightP * prefs.longSwipeFraction();
            minDistance = heightP * prefs.minSwipeFraction();
        }
        float longDistance = SwipeMetrics.longSwipeDistance;
        // the swipe distance in inches
        float realDistance;
        if (isHorizontal) {
            realDistance = Math.abs(diffX) / SwipeMetrics.xdpi;
        } else {
            realDistance = Math.abs(diffY) / SwipeMetrics.ydpi;
        }
        // Distances from the minimum up to the long threshold are normal swipes, and those above
        // it are long swipes. Shorter ones, or any with a known velocity under 450, return false
        // with no callback.
        boolean bigDistanceRelease = realDistance > longDistance;
        boolean lineDistanceRelease = minDistance <= realDistance && realDistance <= longDistance;
        if (velocity != null && velocity < 450.0f || !lineDistanceRelease && !bigDistanceRelease) {
            return false;
        }
        if (isHorizontal) {
            if (diffX > 0.0f) {
                if (bigDistanceRelease) {
                    this.callback.onLongSwipeRight();
                    return true;
                }
                this.callback.onSwipeRight();
                return true;
            }
            if (diffX < 0.0f) {
                if (bigDistanceRelease) {
                    this.callback.onLongSwipeLeft();
                    return true;
                }
                this.callback.onSwipeLeft();
                return true;
            }
        } else {
            if (diffY > 0.0f) {
                if (bigDistanceRelease) {
                    this.callback.onLongSwipeDown();
                    return true;
                }
                this.callback.onSwipeDown();
                return true;
            }
            if (diffY < 0.0f) {
                if (bigDistanceRelease) {
                    this.callback.onLongSwipeUp();
                    return true;
                }
                this.callback.onSwipeUp();
            }
        }
        // Reached after onSwipeUp. Also reached when both differences are zero and the minimum is
        // zero, which returns true with no callback.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        this.callback.onDoubleTap();
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Wall-clock time of the last down event.
        this.downTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            return false;
        }
        // Cancelling first stops a queued action from running after the fling is handled.
        if (this.pendingRunnable != null) {
            this.handler.removeCallbacks(this.pendingRunnable);
        }
        // Passes the velocity along the axis with the larger travel.
        boolean processed = handleSwipe(e1, e2, Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY()) ? Math.abs(velocityX) : Math.abs(velocityY));
        this.flinged = processed;
        return processed;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        this.callback.onLongPress();
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.scrolled = true;
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.callback.onSingleTap();
        return true;
    }
}
