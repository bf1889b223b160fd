/*
 * Immutable snapshot of a back gesture: the constructor copies touch position, progress, swipe
 * edge and frame time from a BackEventSource into final fields, and toString prints all five.
 */
package unnamed;

public final class BackEventCompat {
    public final float touchX;

    public final float touchY;

    public final float progress;

    public final int swipeEdge;

    public final long frameTimeMillis;

    public BackEventCompat(BackEventSource event) {
        touchX = event.touchX;
        touchY = event.touchY;
        progress = event.progress;
        swipeEdge = event.swipeEdge;
        frameTimeMillis = event.frameTimeMillis;
    }

    @Override
    public String toString() {
        return "BackEventCompat(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + ", frameTimeMillis=" + frameTimeMillis + ')';
    }
}
