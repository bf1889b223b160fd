package unnamed;

/** Told when the prompt for a locked app succeeds. */
public interface AuthListener {
    void onAuthenticationSucceeded(AppItem appItem);
}
