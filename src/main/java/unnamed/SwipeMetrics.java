package unnamed;

/** The screen densities and long-swipe length (in inches) of the last swipe measured. */
public final class SwipeMetrics {
    public static float xdpi;
    public static float ydpi;
    public static float longSwipeDistance;
}
