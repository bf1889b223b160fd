/*
 * Holds the Throwable behind a failure and prints it as FAILURE followed by that throwable's
 * message.
 */
package unnamed;

public final class FailureState extends i61 {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }

    public final String toString() {
        return "FAILURE (" + cause.getMessage() + ")";
    }
}
