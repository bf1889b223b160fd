package unnamed;

/** Settings shared across screens. */
public final class Settings {
    /** The most apps the home screen takes (20 a page; LauncherTask sets it). */
    public static int homePageSize;

    private Settings() {
    }
}
