package unnamed;

/**
 * Mutable holder: startTime is 0 and action is null until assigned.
 */
public final class PendingGesture extends jy2 {

    public long startTime;
    public su0 action;

    public PendingGesture() {
    }
}
