/*
 * A gesture callback carrying a mutable start time and an untyped action.
 */
package unnamed;

public final class PendingGesture extends GestureCallback {

    public long startTime;
    public Object action;

    public PendingGesture() {
    }
}
