package unnamed;

/** Process-wide state that a language change drops. */
public final class AppState {
    public static Object pendingIcons;
}
