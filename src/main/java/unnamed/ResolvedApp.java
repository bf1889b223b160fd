package unnamed;

/** A found entry before it is marked as a favourite or not. */
public final class ResolvedApp {
    public final String title;
    public final String detail;
    public final String extra;
    public final String key;

    public ResolvedApp(String title, String detail, String extra, String key) {
        this.title = title;
        this.detail = detail;
        this.extra = extra;
        this.key = key;
    }
}
