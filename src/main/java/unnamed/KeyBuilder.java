package unnamed;

/**
 * The prefs key of an app or a pinned shortcut: its package, "/", then its class or "shortcut:"
 * and the shortcut's id, e.g. "a.b/shortcut:compose".
 */
public final class KeyBuilder {
    public static String buildKey(String packageName, String suffix) {
        return packageName + "/" + suffix;
    }
}
