/*
 * Listener that is called with a frame time in nanoseconds.
 */
package unnamed;

public interface TickListener extends Listener {
    void onTick(long frameNanos);
}
