/*
 * Declares three no-argument callbacks for starting, stopping and releasing.
 */
package unnamed;

public interface PainterCallbacks {
    public void start();

    public void stop();

    public void release();
}
