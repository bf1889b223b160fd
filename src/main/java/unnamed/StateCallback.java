package unnamed;

/**
 * Reports an operation's state change with a success flag, and answers whether an operation is
 * finished.
 */
public interface StateCallback {
    void onStateChanged(Status op, boolean success);

    boolean isFinished(Status op);
}
