package unnamed;

/** Where an app in the list comes from. */
public enum AppCategory {
    REGULAR,
    RECENT,
    FAVORITE
}
