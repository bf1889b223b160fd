package unnamed;

/** The kinds of haptic feedback. */
public enum FeedbackType {
    DEFAULT,
    SELECT
}
