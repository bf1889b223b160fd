package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of a gesture surface: feeds its touches to a {@link SwipeGestureListener},
 * made on the first touch from the view's context, which calls back the gesture methods below.
 * They do nothing here; subclasses override the gestures they handle.
 */
public class GestureCallback implements View.OnTouchListener {
    public SwipeGestureListener listener;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener == null) {
            listener = new SwipeGestureListener(view.getContext(), this);
        }
        return listener.detector.onTouchEvent(event);
    }

    public void onDoubleTap() {
    }

    public void onLongPress() {
    }

    public void onLongSwipeDown() {
    }

    public void onLongSwipeLeft() {
    }

    public void onLongSwipeRight() {
    }

    public void onLongSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSingleTap() {
    }
}
