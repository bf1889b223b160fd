package unnamed;

/** One row of a list that is not an app (such as a contact): its name is the title. */
public final class ListEntry {
    public final String title;
    public final String detail;
    public final String extra;
    public final AppCategory kind;
    public final String name;

    public ListEntry(String title, String detail, String extra, AppCategory kind) {
        this.title = title;
        this.detail = detail;
        this.extra = extra;
        this.kind = kind;
        this.name = title;
    }
}
